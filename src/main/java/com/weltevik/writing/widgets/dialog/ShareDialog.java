/*
 * Bottom share sheet: a three-column grid of six share targets inside an AlertDialog. The
 * constructor builds the item list, then the grid, then the dialog that wraps the inflated view,
 * and each step needs the one before it. A caller sets the content with setShareLink or
 * setShareContent before show; a tap then routes by grid position to ShareUtils or the clipboard
 * and closes the dialog. On each show the adapter rebinds, hiding every cell and revealing the
 * cells in turn through delayed EnterAnimationTask posts.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.weltevik.writing.R;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.FullyGridLayoutManager;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.share.ShareData;
import com.weltevik.writing.util.share.ShareUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.ScaleInBottomAnimator;

public class ShareDialog {
    private Activity activity;
    private AlertDialog dialog;
    private View view;
    private RecyclerView recyclerView;

    private List<ShareItem> items = new ArrayList<>();
    private ShareData shareContent;
    private int shareType;

    public ShareDialog(Activity activity) {
        this.activity = activity;
        initShareItems();
        initRecyclerView();
        initDialog();
    }

    /**
     * The list order is the routing order: onSafeClick switches on the cell position, so 0 and 1
     * go to WeChat with the timeline flag true and then false, 2 to Weibo, 3 to QQ, 4 to QZone and
     * 5 to the clipboard. Reordering this list without the switch sends taps to the wrong target.
     */
    private void initShareItems() {
        items.add(new ShareItem(R.mipmap.ic_share_circle, "朋友圈"));
        items.add(new ShareItem(R.mipmap.ic_share_wechat, "微信好友"));
        items.add(new ShareItem(R.mipmap.ic_share_weibo, "微博"));
        items.add(new ShareItem(R.mipmap.ic_share_qq, "QQ好友"));
        items.add(new ShareItem(R.mipmap.ic_share_qzone, "QQ空间"));
        items.add(new ShareItem(R.mipmap.ic_share_link, "复制链接"));
    }

    private void initRecyclerView() {
        view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_share, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_dialog_share);
        // Three columns lay the six items out as two rows of three.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(activity, 3));
        recyclerView.setItemAnimator(new ScaleInBottomAnimator(new LinearInterpolator()));
        recyclerView.getItemAnimator().setAddDuration(5400);
        recyclerView.setAdapter(new AlphaInAnimationAdapter(new ShareAdapter(activity, items)));
    }

    private void initDialog() {
        dialog = new AlertDialog.Builder(activity, R.style.AlertDialog).setView(view).create();
        // The window animation is set once here; gravity and width are set in show, after the
        // window is displayed.
        dialog.getWindow().setWindowAnimations(R.style.BottomPopupWindow);
    }

    public void show() {
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth();
        dialog.getWindow().setAttributes(lp);

        // Rebinding on every show runs bindShareItem again, so each cell is hidden and re-animated
        // each time the sheet opens.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setShareLink(String link) {
        shareType = 1;
        // This replaces any earlier content. Until one of the two setters has run, taps on the
        // grid do nothing and the dialog stays open.
        shareContent = new ShareData(link);
    }

    public void setShareContent(String content, String summary, String url, String imagePath) {
        shareType = 3;
        shareContent = new ShareData(content, summary, url, imagePath);
    }

    class ShareItem {
        public ShareItem(int icon, String label) {
            this.icon = icon;
            this.label = label;
        }

        int icon;
        String label;
    }

    class ShareAdapter extends EasyRVAdapter {

        public ShareAdapter(Context context, List<ShareItem> items) {
            super(context, items, R.layout.item_share);
        }

        @Override
        protected void onBindData(EasyRVHolder holder, int position, Object item) {
            bindShareItem(holder, position, (ShareItem) item);
        }

        protected void bindShareItem(EasyRVHolder holder, final int index, ShareItem item) {
            holder.setImageResource(R.id.iv_share_icon, item.icon)
                    .setText(R.id.tv_share_name, item.label);

            // Cells start invisible and appear after (index + 2) * 80 ms: index 0 after 160 ms and
            // index 5 after 560 ms, giving a staggered entrance.
            holder.getItemView().setVisibility(View.INVISIBLE);
            holder.getItemView().postDelayed(EnterAnimationTask.create(this, holder), (index + 2) * 80);
            // The listener captures index, the adapter position at bind time, and that value
            // selects the target below.
            holder.getItemView().setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if (shareContent != null) {
                        switch (index) {
                            case 0:
                                ShareUtils.shareToWeChat(activity, shareContent, true);
                                break;
                            case 1:
                                ShareUtils.shareToWeChat(activity, shareContent, false);
                                break;
                            case 2:
                                ShareUtils.shareToWeibo(activity, shareContent);
                                break;
                            case 3:
                                ShareUtils.shareToQQ(activity, shareContent);
                                break;
                            case 4:
                                ShareUtils.shareToQZone(activity, shareContent);
                                break;
                            case 5:
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copy prefers the target URL and falls back to the image path.
                                // When both are empty it copies nothing, but the success toast
                                // still shows.
                                if (!TextUtils.isEmpty(shareContent.targetUrl)) {
                                    cmb.setText(shareContent.targetUrl);
                                } else if (!TextUtils.isEmpty(shareContent.imagePath)) {
                                    cmb.setText(shareContent.imagePath);
                                }
                                ToastUtils.showShort("复制成功");
                                break;
                        }
                        // Dismissal happens after any target but inside the null check, so the
                        // sheet only closes when content was set.
                        dialog.dismiss();
                    }
                }
            });
        }

        /**
         * Called from EnterAnimationTask; it makes the hidden cell visible first so the
         * share_menu_in animation can be seen.
         */
        final void playEnterAnimation(EasyRVHolder holder) {
            holder.getItemView().setVisibility(View.VISIBLE);
            holder.getItemView().startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.share_menu_in));
        }
    }
}
