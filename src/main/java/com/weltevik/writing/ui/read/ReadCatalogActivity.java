/*
 * Shows a book's chapter list as a catalog screen that another activity opens for a result. The
 * chapters come from ReadActivity.sharedChapters when that static list is set; otherwise a network
 * request loads them and also stores its result there. The screen keeps its own copy in chapters,
 * which sort reverses in place. Clicking a chapter either returns its index in the shared list to
 * the caller or starts the reading screen at that index, and onDestroy clears the shared list only
 * when the screen was not opened from the reading screen.
 */
package com.weltevik.writing.ui.read;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.api.request.ChapterListCall;
import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.bean.resp.ChapterListData;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.support.Flip3DAnimation;
import com.weltevik.writing.ui.adapter.ChapterCatalogAdapter;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.dialog.ChapterDownloadDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReadCatalogActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_read_catalog_sort)
    ImageView mIvSort;
    @BindView(R.id.rv_read_catalog)
    RecyclerView mRvCatalog;
    @BindView(R.id.tv_read_catalog_download)
    TextView mTvDownload;

    /**
     * The adapter's backing list. The same object is handed to ChapterCatalogAdapter, so it is
     * refilled in place, never replaced.
     */
    private List<Chapter> chapters = new ArrayList<>();
    private Book book;
    private ChapterCatalogAdapter chapterAdapter;
    private Flip3DAnimation sortAnimation = new Flip3DAnimation(true);
    private ChapterDownloadDialog downloadDialog;
    private int currentChapter = 1;  // 当前阅读的章节的位置
    private boolean fromRead = false;  // 是否来自阅读页（从阅读页跳转而来的）
    private int sortOrder = 1;  // 排序状态，1为初始顺序，2为倒序

    /**
     * The result comes back to the caller under requestCode. The chapter position passed here is
     * 1-based, since initViews subtracts one before using it.
     */
    public static void start(Activity activity, Book book, int currentChapterPosition, boolean fromRead, int requestCode) {
        Intent intent = new Intent(activity, ReadCatalogActivity.class);
        intent.putExtra("book", book);
        intent.putExtra("current_chapter", currentChapterPosition);
        intent.putExtra("from_read", fromRead);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_catalog;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.catalog);
    }

    @Override
    protected void initViews() {
        // These defaults apply only when an extra is missing: chapter 1, and from_read true.
        currentChapter = getIntent().getIntExtra("current_chapter", 1);
        book = (Book) getIntent().getSerializableExtra("book");
        fromRead = getIntent().getBooleanExtra("from_read", true);

        mRvCatalog.setLayoutManager(new LinearLayoutManager(this));
        mRvCatalog.addItemDecoration(new DividerItemDecoration2(this, 1));
        mRvCatalog.setAdapter(chapterAdapter = new ChapterCatalogAdapter(this, chapters));
        chapterAdapter.setOnItemClickListener(ReadCatalogItemClickListener.create(this));

        // 给"下载"设置阴影
        new com.hitomi.cslibrary.CrazyShadow.Builder()
                .setContext(context)
                .setDirection(2)
                .setShadowRadius(DensityUtils.dp2px(5.0F))
                .setImpl("wrapper")
                .setBaseShadowColor(ContextCompat.getColor(context, R.color.common_shadow_bg))
                .action(mTvDownload);

        // The screen shows a copy of the shared list, so when sort reverses chapters,
        // sharedChapters keeps its original order.
        if (ReadActivity.sharedChapters != null) {
            chapters.clear();
            chapters.addAll(ReadActivity.sharedChapters);
        } else {
            loadChapters();
        }
        // Marks the current chapter: chapter 3 of 10 selects adapter position 2. When loadChapters
        // has just started, the list is still empty, so this step is skipped and onSuccess repeats
        // it.
        if (currentChapter >= 1 && currentChapter <= chapters.size()) {
            chapterAdapter.setCurrentPosition(currentChapter - 1);
        }
    }

    /**
     * Does nothing while sharedChapters is null, for example before the chapter request succeeds
     * or after it has failed. The index comes from sharedChapters.indexOf rather than the adapter
     * position, so it stays in the original order after a sort. indexOf returns -1 for an absent
     * chapter and the first match when there are duplicates.
     */
    void onChapterClicked(View v, int position, Chapter chapter) {
        if (ReadActivity.sharedChapters != null) {
            if (fromRead) {
                // 从阅读页跳转而来
                Intent intent = new Intent();
                intent.putExtra("position", ReadActivity.sharedChapters.indexOf(chapter));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // 重新打开阅读界面
                ReadActivity.start(context, false, book, null, ReadActivity.sharedChapters.indexOf(chapter));
                finish();
            }
        }
    }

    private void loadChapters() {
        // With no book, nothing is requested and the list stays empty.
        if (book != null) {
            showLoading();
            new ChapterListCall(book.getBook_num())
                    .bind(this)
                    .request()
                    .subscribe(new ApiSubscriber<ChapterListData>() {
                        @Override
                        public void onSuccess(ChapterListData chapterListData) {
                            // A null response or a null list only shows a toast and leaves the
                            // catalog unchanged; the loading indicator is dismissed on every path.
                            if (chapterListData != null && chapterListData.list != null) {
                                chapters.clear();
                                chapters.addAll(chapterListData.list);
                                chapterAdapter.notifyDataSetChanged();
                                if (currentChapter >= 1 && currentChapter <= chapters.size()) {
                                    chapterAdapter.setCurrentPosition(currentChapter - 1);
                                }

                                // A fresh ArrayList is published, separate from chapters, so
                                // reversing the catalog later does not affect it.
                                ReadActivity.sharedChapters = new ArrayList<>();
                                ReadActivity.sharedChapters.addAll(chapterListData.list);
                            } else {
                                ToastUtils.showShort("暂无书籍目录");
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort("书籍目录获取失败：" + e.getMessage());
                            dismissLoading();
                        }
                    });
        }
    }

    @OnClick(R.id.iv_read_catalog_sort)
    public void sort() {
        // 逆转排序
        if (sortOrder == 1) {
            sortOrder = 2;
            sortAnimation.setReversed(true);
        } else {
            sortOrder = 1;
            sortAnimation.setReversed(false);
        }
        // The icon flips around its centre; setFillAfter keeps the end frame, so the icon stays
        // flipped.
        float centerX = mIvSort.getWidth() / 2.0f;
        float centerY = mIvSort.getHeight() / 2.0f;
        sortAnimation.setFillAfter(true);
        sortAnimation.setPivot(centerX, centerY);
        mIvSort.startAnimation(sortAnimation);

        // 改变当前阅读的章节位置
        int currentPosition = chapterAdapter.getCurrentPosition();
        Collections.reverse(chapters);
        // Mirrors the highlighted index to follow the reversal: with 10 chapters, position 2
        // becomes 10 - 2 - 1 = 7, and a second sort maps it back to 2.
        chapterAdapter.setCurrentPosition(chapters.size() - currentPosition - 1);
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog is shown only when ClickUtils.isValidClick() returns true. It is created on first
     * use and reused afterwards.
     */
    @OnClick(R.id.tv_read_catalog_download)
    public void download() {
        if (ClickUtils.isValidClick()) {
            if (downloadDialog == null) {
                downloadDialog = new ChapterDownloadDialog(this);
            }
            downloadDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // downloadDialog exists only if download() has run at least once with a valid click.
        if (downloadDialog != null) {
            downloadDialog.release();
        }
        // When the screen was opened from the reading screen, the shared list is left as it is.
        // Otherwise it is emptied and dropped, and clear() also empties it for any other holder of
        // the same list.
        if (!fromRead) {
            if (ReadActivity.sharedChapters != null) {
                ReadActivity.sharedChapters.clear();
                ReadActivity.sharedChapters = null;
            }
        }
    }
}
