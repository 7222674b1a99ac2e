/*
 * Popup menu for a catalog entry, which is either a top-level row or a child chapter, offering
 * rename and delete. A caller first attaches one of two adapters, whose lists this popup then
 * shares. It then calls onChapterSelected, which records the selection, highlights the anchor and
 * shows the menu beside it. Rename and delete each open a dialog that is created lazily and reused
 * on later calls. Their confirm handlers update the shared lists, notify the adapter and persist
 * through ChapterDao. A chapter index below zero means the top-level row itself.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.weltevik.writing.R;
import com.weltevik.writing.dao.ChapterDao;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.ui.adapter.CatalogChildAdapter;
import com.weltevik.writing.ui.adapter.CatalogExpandableAdapter;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.VibrateUtils;
import com.weltevik.writing.widgets.dialog.base.BasePopup;
import com.weltevik.writing.widgets.dialog.base.EditDialog;
import com.weltevik.writing.widgets.dialog.base.MessageDialog;

import java.util.List;

public class CatalogMoreDialog extends BasePopup implements View.OnClickListener {

    private MessageDialog deleteDialog;
    private EditDialog renameDialog;

    public CatalogMoreDialog(Activity activity) {
        super(activity);
    }

    /**
     * Tree mode: top-level rows and their child lists come from the adapter. The delete handler
     * removes from these same lists before notifying the adapter, so changes appear only if they
     * are the lists the adapter renders.
     */
    public void setChapterAdapter(CatalogExpandableAdapter adapter) {
        this.chapterAdapter = adapter;
        this.chapters = adapter.getChapters();
        this.volumeChapters = adapter.getChildChapters();
    }

    /**
     * Flat mode: unless setChapterAdapter was also called, volumeChapters stays null, so
     * onChapterSelected skips the child-size check and selects from chapters only.
     */
    public void setVolumeAdapter(CatalogChildAdapter adapter) {
        this.volumeAdapter = adapter;
        this.chapters = adapter.getChapters();
    }

    /**
     * When both adapters are set, chapterAdapter wins in every handler.
     */
    private CatalogExpandableAdapter chapterAdapter;
    private CatalogChildAdapter volumeAdapter;
    private List<Chapter> chapters;
    private List<List<Chapter>> volumeChapters;
    /**
     * Both indexes stay -1 until onChapterSelected runs.
     */
    private int selectedVolumeIndex = -1;
    private int selectedChapterIndex = -1;
    private Chapter selectedChapter;

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_catalog_more;
    }

    @Override
    protected void initViews() {
        contentView.findViewById(R.id.tv_catalog_edit).setOnClickListener(this);
        contentView.findViewById(R.id.tv_catalog_delete).setOnClickListener(this);
        new com.hitomi.cslibrary.CrazyShadow.Builder().setContext(activity)
                .setDirection(4096)
                .setShadowRadius(DensityUtils.dp2pxFloat(5))
                .setCorner(DensityUtils.dp2pxFloat(5))
                .setImpl("wrapper")
                .setBaseShadowColor(0xFFC9C9C9)
                .action(contentView.findViewById(R.id.ll_catalog_more_content));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_catalog_edit:
                showRenameDialog();
                break;
            case R.id.tv_catalog_delete:
                // Does nothing while no entry has been selected.
                if (selectedChapter != null) {
                    // Published chapters cannot be deleted
                    if (selectedChapter.getType() == 0 &&
                            selectedChapter.getStatus() == 1) {
                        ToastUtils.showShort("章节已发布，无法删除！");
                        VibrateUtils.vibrate2(activity);
                        dismiss();
                    } else {
                        // Entries that are not type 0 with status 1 reach the confirmation dialog.
                        showDeleteConfirm();
                    }
                }
                break;
        }
    }

    private void showDeleteConfirm() {
        StringBuilder msg = new StringBuilder("确定要删除 [ " + selectedChapter.getName() + " ] 吗？");
        // Type 1 entries get an extra warning line appended to the message.
        if (selectedChapter.getType() == 1) {
            msg.append("删除卷同时将会删除卷底下的所有章");
        }
        // Created once and reused. onConfirm reads the selection fields when the user confirms, so
        // it acts on the entry selected at that moment, not when the dialog was built.
        if (deleteDialog == null) {
            deleteDialog = new MessageDialog(activity) {
                @Override
                protected void onConfirm() {
                    if (chapterAdapter != null) {
                        if (selectedChapterIndex < 0) {
                            // For a top-level row, its position in chapters also indexes its child
                            // list in volumeChapters. Both are removed at the same position to
                            // keep the lists aligned, for example deleting row 2 removes
                            // chapters[2] and volumeChapters[2].
                            int pos = chapters.indexOf(selectedChapter);
                            if (pos >= 0) {
                                chapters.remove(pos);
                                volumeChapters.remove(pos);
                            }
                        } else {
                            // A child chapter is removed from its row's list by equality, not by
                            // selectedChapterIndex.
                            List<Chapter> vp = volumeChapters.get(selectedVolumeIndex);
                            vp.remove(selectedChapter);
                        }
                        chapterAdapter.notifyDataSetChanged();
                    } else if (volumeAdapter != null) {
                        chapters.remove(selectedChapter);
                        volumeAdapter.notifyDataSetChanged();
                    }
                    // Persistence runs after the in-memory update, whichever adapter is attached.
                    ChapterDao.deleteChapter(selectedChapter);
                    dismissDelayed();
                }
            };
        }
        deleteDialog.setMessage(msg.toString());
        deleteDialog.show();
        // The menu closes while the confirmation dialog stays open.
        popupWindow.dismiss();
    }

    private void showRenameDialog() {
        if (renameDialog == null) {
            renameDialog = new EditDialog(activity) {
                @Override
                protected void onConfirm() {
                    if (getInputText().length() > 0) {
                        if (chapterAdapter != null) {
                            chapterAdapter.notifyDataSetChanged();
                        } else if (volumeAdapter != null) {
                            volumeAdapter.notifyDataSetChanged();
                        }
                        selectedChapter.setName(getInputText());
                        ChapterDao.updateChapter(selectedChapter);
                        setInputText("");
                        dismissDelayed();
                    } else {
                        ToastUtils.showShort("名字不能为空");
                    }
                }
            };
        }
        renameDialog.setTitle("重命名");
        // Fills in the current name, looked up by the stored indexes.
        if (selectedChapterIndex < 0) {
            renameDialog.setInputText(chapters.get(selectedVolumeIndex).getName());
        } else {
            renameDialog.setInputText(volumeChapters.get(selectedVolumeIndex).get
                    (selectedChapterIndex).getName());
        }
        renameDialog.show();
        popupWindow.dismiss();
    }

    /**
     * Returns without showing anything when a position is out of range, for example volumePos 5
     * with five rows, or charterPos 3 in a child list of three.
     */
    public void onChapterSelected(View anchor, int volumePos, int charterPos) {
        if (volumePos >= chapters.size() ||
                (volumeChapters != null && charterPos >= volumeChapters.get(volumePos).size())) {
            return;
        }
        anchor.setBackgroundColor(0xFFF5F5F5);
        selectedVolumeIndex = volumePos;
        selectedChapterIndex = charterPos;
        // Tree mode picks the top-level row when charterPos is negative, otherwise the child
        // chapter. Flat mode picks from chapters by volumePos.
        if (chapterAdapter != null && volumeChapters != null) {
            if (selectedChapterIndex < 0) {
                selectedChapter = chapters.get(selectedVolumeIndex);
            } else {
                selectedChapter = volumeChapters.get(selectedVolumeIndex).get(selectedChapterIndex);
            }
        } else if (volumeAdapter != null) {
            selectedChapter = chapters.get(selectedVolumeIndex);
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        // Shifts the popup left by its own width, then right by the anchor's left padding.
        int offsetX = -popupWidth + anchor.getPaddingLeft();
        int offsetY = -anchor.getPaddingBottom();
        // Not enough room below the anchor: show the popup above it instead
        if (location[1] > DensityUtils.getScreenHeight() - popupHeight - anchor.getHeight()) {
            // With a 1920px screen, a 300px popup and a 120px anchor, the limit is 1500. An anchor
            // at y 1600 exceeds it, so the offset moves up by 120 + 300 = 420.
            offsetY -= (anchor.getHeight() + popupHeight);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.showAsDropDown(anchor, offsetX, offsetY, Gravity.BOTTOM);
        } else {
            popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        }
        // The listener is replaced on every show, so dismissing clears the highlight of the latest
        // anchor.
        popupWindow.setOnDismissListener(() -> clearHighlight(anchor));
    }

    static void clearHighlight(final View anchor) {
        anchor.setBackgroundColor(Color.TRANSPARENT);
    }
}
