/*
 * Lists chapters and volumes in the recycle bin, each row with a swipe menu to restore or delete
 * permanently. Each button's tag carries the row's Chapter, so one shared listener per action
 * serves all rows. Both actions write the new status through ChapterDao.updateChapter and drop the
 * item from the list only when that write succeeds. They then toast the result and close the row's
 * swipe menu.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.dao.ChapterDao;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.SwipeLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.io.File;
import java.util.List;

public class RecycleBinAdapter extends EasyRVAdapter {

    public RecycleBinAdapter(Context context, List<Chapter> list) {
        super(context, list, R.layout.item_write_recycle_bin);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindItem(holder, position, (Chapter) item);
    }

    /**
     * Type 0 gets the chapter icon and any other type gets the volume icon. delete_time is
     * multiplied by 1000 to convert seconds to milliseconds, and the preview is read from the
     * chapter's file with limit 50.
     */
    protected void bindItem(EasyRVHolder holder, final int position, final Chapter item) {
        // 设置类型图标
        holder.setImageResource(R.id.iv_recycle_bin_type, item.getType() == 0 ? R.mipmap.ic_write_menu_chapter : R.mipmap.ic_write_menu_volume)
                .setText(R.id.tv_recycle_bin_title, item.getName())
                .setText(R.id.tv_recycle_bin_time, DateUtils.getDescriptionTime(item.getDelete_time() * 1000L))
                .setText(R.id.tv_recycle_bin_content, FileUtils.readText(FileUtils.getChapterFile(item).getAbsolutePath(), 50));

        TextView recoverTv = holder.getView(R.id.swipe_restore);
        // The restore and delete buttons both carry the Chapter, so the listeners know which row
        // was tapped.
        recoverTv.setTag(item);
        recoverTv.setOnClickListener(restoreClickListener);

        TextView deleteTv = holder.getView(R.id.swipe_delete);
        deleteTv.setTag(item);
        deleteTv.setOnClickListener(deleteClickListener);
    }

    private View.OnClickListener deleteClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {

            // The close call at the end assumes the button's grandparent view is the SwipeLayout,
            // so the row layout must keep that nesting.
            if (v.getTag() != null && v.getTag() instanceof Chapter) {
                Chapter clickItem = (Chapter) v.getTag();
                // Status -1 and a word count of 0 are written to the database before anything is
                // removed.
                clickItem.setStatus(-1);
                clickItem.setWordCount(0);
                boolean isUpdateSuc = ChapterDao.updateChapter(clickItem);
                if (isUpdateSuc) {
                    // The chapter file is deleted only after the database write succeeds, so a
                    // failed write leaves both the record and the text in place.
                    File fileToDel = FileUtils.getChapterFile(clickItem);
                    if (fileToDel.exists()) {
                        fileToDel.delete();
                    }
                    // remove(Object) drops the matching element, so the row goes wherever it now
                    // sits in the list.
                    mList.remove(clickItem);
                    notifyDataSetChanged();
                    ToastUtils.showShort("删除成功");
                } else {
                    ToastUtils.showShort("删除失败");
                }
                ((SwipeLayout) v.getParent().getParent()).close();
            }

        }
    };
    private View.OnClickListener restoreClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            if (v.getTag() != null && v.getTag() instanceof Chapter) {
                boolean isUpdateSuc = false;
                Chapter clickItem = (Chapter) v.getTag();
                // Type 1 rows, which are drawn with the volume icon, are restored without any
                // check.
                if (clickItem.getType() == 1) {
                    clickItem.setStatus(0);
                    isUpdateSuc = ChapterDao.updateChapter(clickItem);
                    if (isUpdateSuc) {
                        mList.remove(clickItem);
                        notifyDataSetChanged();
                        ToastUtils.showShort("还原成功");
                    } else {
                        ToastUtils.showShort("还原失败");
                    }
                } else {
                    // A type 0 row with no pid has no parent volume to check, so it is restored
                    // directly.
                    if (clickItem.getType() == 0 && TextUtils.isEmpty(clickItem.getPid())) {
                        clickItem.setStatus(0);
                        isUpdateSuc = ChapterDao.updateChapter(clickItem);
                        if (isUpdateSuc) {
                            mList.remove(clickItem);
                            notifyDataSetChanged();
                            ToastUtils.showShort("还原成功");
                        } else {
                            ToastUtils.showShort("还原失败");
                        }
                    } else {
                        // Every other row is restored only if its parent volume, looked up by pid,
                        // exists and has neither status 2 nor -1. Otherwise a toast explains why
                        // and nothing is written.
                        Chapter volume4Ch = ChapterDao.getVolume(clickItem.getPid());
                        if (volume4Ch != null) {
                            boolean canRestore = true;
                            if (volume4Ch.getStatus() == 2) {
                                canRestore = false;
                            } else if (volume4Ch.getStatus() == -1) {
                                canRestore = false;
                            }
                            if (canRestore) {
                                clickItem.setStatus(0);
                                isUpdateSuc = ChapterDao.updateChapter(clickItem);
                                if (isUpdateSuc) {
                                    mList.remove(clickItem);
                                    notifyDataSetChanged();
                                    ToastUtils.showShort("还原成功");
                                } else {
                                    ToastUtils.showShort("还原失败");
                                }
                            } else {
                                ToastUtils.showShort("对应的卷已删除，无法恢复该章");
                            }
                        } else {
                            ToastUtils.showShort("查找不到对应的卷，无法恢复该章");
                        }
                    }
                }
                ((SwipeLayout) v.getParent().getParent()).close();
            }

        }
    };
}
