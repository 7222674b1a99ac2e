/*
 * Builds a bottom gift-giving dialog with a horizontal list of twelve gifts, a count field with a
 * pop-up of preset counts, a send button and lanes where sent gifts are animated. The first gift
 * is free and is paid from a flower balance loaded from the server. Each tap on it flies its icon
 * toward the target view and lowers a local remaining count, and the total used is sent in one
 * request when the dialog closes. A paid gift is first selected, then sent through GiveGiftCall
 * with the count field's value, and GiftSendSubscriber queues the lane animations. setTarget or
 * setTargetWithCount supplies the room, recipient and anchor view that requests and animations
 * use.
 */
package com.weltevik.writing.widgets.gift;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.bean.req.GivingGiftsReq;
import com.weltevik.writing.bean.resp.AdEntity;
import com.weltevik.writing.bean.resp.FlowerCountData;
import com.weltevik.writing.bean.resp.GiftHistoryData;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.payment.gift.GiftHistoryCall;
import com.weltevik.writing.payment.gift.GiveGiftCall;
import com.weltevik.writing.user.FlowersCountTask;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.GiftUtils;
import com.weltevik.writing.util.Rotate3dAnimation;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.AdTextView;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the backdrop area, the count field and the send button, all registered in
 * initViews.
 */
public class GiftDialog implements View.OnClickListener {

    AlertDialog dialog;
    RelativeLayout contentView;
    private Activity context;
    /**
     * anchorParent is the activity's content view, which the count-dialog animations transform.
     * anchorView is where the flying icon heads and what shakes on arrival, and it stays null
     * until a target is set.
     */
    private View anchorParent, anchorView;
    private List<AdEntity> messageList = new ArrayList<>();
    /**
     * Filled once in initGiftData. Index 0 is the free gift and is treated differently in the
     * adapter, the click handler and on dismiss.
     */
    private List<GiftItem> gifts = new ArrayList<>();
    private AdTextView messageView;
    private RecyclerView giftList;
    private GiftAdapter giftAdapter;
    private TextView countsView;
    /**
     * Position of the chosen paid gift, or -1 when none is chosen. The free gift never becomes
     * selected.
     */
    private int selectedIndex = -1;
    private GiftFrameLayout giftLayout1, giftLayout2, giftLayout3;
    private CountsPopup countsPopup;
    private TextView toUserNameView;
    /**
     * Flower balance reported by the server. On dismiss it is compared with the free gift's
     * remaining count to find how many flowers were used.
     */
    private int flowerCount = 0;
    /**
     * giftAnimator, toUserId and toUserName are package-visible because GiftSendSubscriber reads
     * them when it queues lane animations.
     */
    GiftAnimator giftAnimator;
    String toUserId, toUserName;
    long roomId = 0;
    /**
     * Sent with every request. Only setTargetWithCount changes it or extra, so both keep their
     * last values across setTarget calls.
     */
    int comboCount = 0;
    private OnCountTextListener countListener;
    /**
     * When true, show and dismiss also animate the activity content, and the dialog uses the
     * count-dialog window animation.
     */
    private boolean countDialog;
    private AnimationSet hideAnim, showAnim;
    private String extra;

    /**
     * The activity must be a BaseAppCompatActivity, because every request binds to it through a
     * cast.
     */
    public GiftDialog(Activity context, boolean countDialog) {
        this.context = context;
        this.countDialog = countDialog;
        anchorParent = ((ViewGroup) context.getWindow().getDecorView()).findViewById(android.R.id.content);
        // The black decor background shows around the content while it is shrunk to 98 percent.
        context.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        if (countDialog) {
            initAnimations();
        }
        // The data requests start before the views exist. The flower callback null-checks
        // giftAdapter so that an early answer still updates the model.
        initGiftData();
        initViews();
        initDialog();
    }

    private void initAnimations() {
        // The hide animation scales the content back from 0.98 to full size, pivoting at the
        // screen's horizontal center, together with a Rotate3dAnimation from -5 to 0.
        ScaleAnimation hideScaleAnim = new ScaleAnimation(0.98f, 1.0f, 0.98f, 1f, DensityUtils.getScreenWidth() / 2, 0.5f);
        Rotate3dAnimation rotateAnim = new Rotate3dAnimation(-5, 0, DensityUtils.getScreenWidth() / 2, 0, 0, false);
        hideAnim = new AnimationSet(true);
        hideAnim.addAnimation(hideScaleAnim);
        hideAnim.addAnimation(rotateAnim);
        hideAnim.setDuration(500);
        // fillAfter keeps the restored state once the animation ends.
        hideAnim.setFillAfter(true);
        // The show animation mirrors the hide animation, going from 1.0 to 0.98 and rotating from
        // 0 to -5. fillAfter holds that state while the dialog is open.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.98f, 1.0f, 0.98f, DensityUtils.getScreenWidth() / 2, 0.5f);
        Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(0, -5, DensityUtils.getScreenWidth() / 2, 0, 0, false);
        showAnim = new AnimationSet(true);
        showAnim.addAnimation(scaleAnim);
        showAnim.addAnimation(rotate3dAnimation);
        showAnim.setDuration(500);
        showAnim.setFillAfter(true);
    }

    private void initGiftData() {
        // Gift ids run from 1 to 12 in list order and are sent as they are. A price of 0 marks the
        // free gift, which the adapter shows with a remaining count.
        gifts.add(new GiftItem(R.drawable.selector_gift_item_lotus, 1, "莲花", 0));
        gifts.add(new GiftItem(R.mipmap.ic_gift_rattle, 2, "拨浪鼓", 10));
        gifts.add(new GiftItem(R.mipmap.ic_gift_fan, 3, "红叶扇", 30));
        gifts.add(new GiftItem(R.mipmap.ic_gift_kongming_latern, 4, "孔明灯", 50));
        gifts.add(new GiftItem(R.mipmap.ic_gift_fireworks, 5, "七世烟花", 233));
        gifts.add(new GiftItem(R.mipmap.ic_gift_tang_custume, 6, "九御唐装", 520));
        gifts.add(new GiftItem(R.mipmap.ic_gift_coin, 7, "落宝金钱", 666));
        gifts.add(new GiftItem(R.mipmap.ic_gift_fish, 8, "年年有鱼", 888));
        gifts.add(new GiftItem(R.mipmap.ic_gift_taiji, 9, "通天图", 1280));
        gifts.add(new GiftItem(R.mipmap.ic_gift_lion, 10, "先天麒麟", 6666));
        gifts.add(new GiftItem(R.mipmap.ic_gift_tripod, 11, "乾坤鼎", 16666));
        gifts.add(new GiftItem(R.mipmap.ic_gift_imperial_palace, 12, "帝皇宫", 38888));


        // Loads the flower balance into both flowerCount and the free gift's remaining count, so
        // the difference checked on dismiss starts at zero.
        new FlowersCountTask().bind((BaseAppCompatActivity) context).request().subscribe(new ApiSubscriber<FlowerCountData>() {

            @Override
            public void onSuccess(FlowerCountData flowerCountData) {
                if (flowerCountData != null) {
                    flowerCount = flowerCountData.flowerCount;
                    gifts.get(0).remaining = flowerCountData.flowerCount;
                    if (giftAdapter != null) {
                        giftAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

        // Requests gift history with argument 5, cached under gift_history_5. Each send becomes a
        // notice line made from the sender, the recipient, the count and the gift name.
        new GiftHistoryCall(5).bind((BaseAppCompatActivity) context).requestCached("gift_history_5").subscribe(new ApiSubscriber<GiftHistoryData>() {
            @Override
            public void onSuccess(GiftHistoryData giftHistoryData) {
                if (giftHistoryData != null && giftHistoryData.list != null) {
                    for (GiftHistoryData.GiftSendInfo sendInfo : giftHistoryData.list) {
                        String msg = String.format(context.getString(R.string.gift_notice_info), sendInfo.sendUser.nickname, sendInfo.getUser.nickname, sendInfo.counts, sendInfo.gift.giftName);
                        messageList.add(new AdEntity(msg));
                    }
                    // messageView is looked up only here, on the first successful answer, from the
                    // already inflated contentView.
                    if (messageView == null) {
                        messageView = (AdTextView) contentView.findViewById(R.id.tv_gift_message);
                    }
                    // Entries build up in messageList, so each success adds to the lines already
                    // there.
                    messageView.setTxtList(messageList);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    private void initViews() {
        // Inflated without a parent, because the AlertDialog supplies the window it is placed in.
        contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_dialog_giving_gifts, null);
        LinearLayout giftAnim = (LinearLayout) contentView.findViewById(R.id.ll_give_gift_anim);
        // A tap on this area closes the dialog (see onClick).
        giftAnim.setOnClickListener(this);
        giftLayout1 = (GiftFrameLayout) contentView.findViewById(R.id.gf_layout_1);
        giftLayout2 = (GiftFrameLayout) contentView.findViewById(R.id.gf_layout_2);
        giftLayout3 = (GiftFrameLayout) contentView.findViewById(R.id.gf_layout_3);

        // The animator must exist before refreshGiftLayouts hands it its lanes.
        giftAnimator = new GiftAnimator();
        refreshGiftLayouts();

        giftList = (RecyclerView) contentView.findViewById(R.id.rv_gift_list);
        giftList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL);
        giftList.addItemDecoration(itemDecoration);
        // The adapter is given the same gifts list, so changes to remaining appear after
        // notifyDataSetChanged.
        giftAdapter = new GiftAdapter(context, gifts);
        giftList.setAdapter(giftAdapter);

        countsView = (TextView) contentView.findViewById(R.id.tv_gift_counts);
        countsView.setOnClickListener(this);

        toUserNameView = (TextView) contentView.findViewById(R.id.tv_gift_to_user_name);

        TextView giftSend = (TextView) contentView.findViewById(R.id.tv_gift_send);
        giftSend.setOnClickListener(this);
    }

    private void initDialog() {
        dialog = new AlertDialog.Builder(context, R.style.AlertDialog).setView(contentView).create();

        if (dialog.getWindow() != null) {
            // Count dialogs get their own window animation; other dialogs slide from the bottom.
            if (countDialog)
                dialog.getWindow().setWindowAnimations(R.style.GiftCountDialogAnim);
            else
                dialog.getWindow().setWindowAnimations(R.style.BottomDialogAnim);
        }
        // Anchors the dialog window to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        // Every close, by the backdrop or otherwise, goes through onDialogDismiss.
        dialog.setOnDismissListener(DismissListener.create(this));
    }

    /*default*/ final void onDialogDismiss(DialogInterface dialogInterface) {
        // Flowers used by tapping the free gift are sent in one request with no lane animation.
        // With a balance of 5 and 3 remaining, a request for 2 of the free gift goes out. If none
        // were used, onGiftSent runs directly instead.
        if (gifts != null && !gifts.isEmpty()) {
            GiftItem gift = gifts.get(0);
            if (flowerCount > gift.remaining) {
                sendGift(false, gifts.get(0), flowerCount - gift.remaining);
            } else {
                onGiftSent();
            }
        }
        // Pending lane animations are cleared on every close.
        if (giftAnimator != null)
            giftAnimator.clear();
        // Brings the activity content back to full size, pairing with showAnim in show().
        if (countDialog && hideAnim != null)
            anchorParent.startAnimation(hideAnim);
        // Posts an update event after every close, whether or not a request was sent.
        EventBusHelper.postUpdate();
    }


    /**
     * Empty hook that runs after a successful send, or on a close with no flowers to settle.
     * Subclasses can override it.
     */
    protected void onGiftSent() {

    }

    /**
     * Sets the recipient, room and fly-target view and shows the name. comboCount and extra keep
     * their previous values.
     */
    public void setTarget(View anchor, long roomId, String userId, String userName) {
        anchorView = anchor;
        this.roomId = roomId;
        this.toUserId = userId;
        this.toUserName = userName;
        toUserNameView.setText(userName);
    }

    /**
     * Does the same as setTarget, and also sets the combo count and extra value sent with each
     * request.
     */
    public void setTargetWithCount(View anchor, long roomId, String userId, String userName, int comboCount, String extra) {
        anchorView = anchor;
        this.roomId = roomId;
        this.toUserId = userId;
        this.toUserName = userName;
        this.comboCount = comboCount;
        this.extra = extra;
        toUserNameView.setText(userName);
    }

    /**
     * Phones use one animation lane and hide the other two; tablets animate in all three.
     */
    public void refreshGiftLayouts() {
        if (!DensityUtils.isTablet(context)) {
            giftAnimator.setGiftLayout(giftLayout1);
            giftLayout2.setVisibility(View.GONE);
            giftLayout3.setVisibility(View.GONE);
        } else {
            giftAnimator.setGiftLayouts(giftLayout1, giftLayout2, giftLayout3);
            giftLayout2.setVisibility(View.VISIBLE);
            giftLayout3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The content animation starts before the dialog is shown, so both play together.
     */
    public void show() {
        if (countDialog && showAnim != null)
            anchorParent.startAnimation(showAnim);
        dialog.show();
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The width is applied after show() so that the shown window spans the full screen
            // width.
            params.width = DensityUtils.getScreenWidth();
            dialog.getWindow().setAttributes(params);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_give_gift_anim:
                dialog.dismiss();
                break;
            case R.id.tv_gift_counts:
                // The listener is notified with the count field each time the field is tapped,
                // before the popup toggles.
                if (countListener != null)
                    countListener.onCountTextChanged(countsView);
                // Created on first use and reused afterwards.
                if (countsPopup == null)
                    countsPopup = new CountsPopup();

                if (countsPopup.isShowing())
                    countsPopup.hidePopup();
                else
                    countsPopup.showPopup();
                break;
            case R.id.tv_gift_send:
                // Without a selected paid gift, the send button only shows a hint toast.
                if (selectedIndex < 0) {
                    ToastUtils.showShort("您还未选择礼物哦~");
                    return;
                }
                sendSelectedGift();
                break;
        }
    }

    private void sendSelectedGift() {
        // The count is parsed from the count field's text. parseInt throws NumberFormatException
        // if that text is not a plain integer.
        sendGift(true, gifts.get(selectedIndex), Integer.parseInt(countsView.getText().toString()));
    }

    private void sendGift(final boolean animate, final GiftItem item, final int count) {

        // The request carries the gift id, room, count, combo count and extra. GiftSendSubscriber
        // handles the result, and the animate flag decides whether lanes play.
        new GiveGiftCall(new GivingGiftsReq(item.giftId, roomId, count, comboCount, extra)).bind((BaseAppCompatActivity) context).request().subscribe(new GiftSendSubscriber(this, animate, count, item));
    }

    /**
     * Flies a 100 by 100 copy of the gift icon along a curve from the tapped image toward
     * anchorView. It then removes the copy and shakes the anchor.
     */
    public void flyGiftAnimation(ImageView img, int position) {
        final ImageView flyImg = new ImageView(context);
        flyImg.setImageResource(gifts.get(position).iconRes);
        android.view.ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(100, 100);
        flyImg.setLayoutParams(params);
        // The temporary icon is added to contentView, and its translation places it on each frame.
        contentView.addView(flyImg);

        int[] start = new int[2];
        img.getLocationOnScreen(start);
        // The path starts at the horizontal center of the tapped image's top edge.
        float startX = start[0] + img.getWidth() / 2;
        float startY = start[1];
        float endX, endY;
        if (anchorView != null) {
            int[] end = new int[2];
            anchorView.getLocationOnScreen(end);
            endX = end[0];
            // The path ends at the anchor's left edge, one anchor height above its top.
            endY = end[1] - anchorView.getHeight();
        } else {
            // Without an anchor, the icon heads to the screen's horizontal center, a quarter of
            // the way down.
            endX = DensityUtils.getScreenWidth() / 2;
            endY = DensityUtils.getScreenHeight() / 4;
        }

        Path path = new Path();
        path.moveTo(startX, startY);
        // Quadratic curve whose control point sits halfway across at the start height, so the icon
        // moves sideways before it rises. From (100, 1500) to (500, 300), the control point is
        // (300, 1500).
        path.quadTo((startX + endX) / 2, startY, endX, endY);

        final PathMeasure pMeasure = new PathMeasure(path, false);
        final float[] point = new float[2];
        pMeasure.getLength();

        // Animates the distance along the path from 0 to its length over 1000 ms with a linear
        // interpolator, so the icon moves at constant speed.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(AnimUpdateListener.create(pMeasure, point, flyImg));
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On arrival the temporary icon is removed, and the anchor shakes if there is one.
                contentView.removeView(flyImg);
                if (anchorView != null) {
                    GiftUtils.shakeView(anchorView).start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * 把飞行的礼物图标移动到路径上当前动画值对应的位置
     */
    static void updateFlyPosition(PathMeasure measure, float[] positions, ImageView view, ValueAnimator animation) {
        // Turns the animated distance into a point on the path and applies it to the view as
        // translation.
        measure.getPosTan((Float) animation.getAnimatedValue(), positions, null);
        view.setTranslationX(positions[0]);
        view.setTranslationY(positions[1]);
    }

    /**
     * 点击数量时弹出的数量选择框
     */
    class CountsPopup {
        private View popupView;
        private ListView countsListView;
        private EasyLVAdapter<CountOption> countsAdapter;
        /**
         * countOptions backs the visible list and is emptied on each show. pendingOptions holds
         * the options not yet revealed.
         */
        private List<CountOption> countOptions = new ArrayList<>();
        private List<CountOption> pendingOptions = new ArrayList<>();

        Dialog popupDialog;

        public CountsPopup() {
            initPopup();
        }

        private void initPopup() {
            popupView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_giving_gifts_counts, null);
            countsListView = (ListView) popupView.findViewById(R.id.lv_gitf_counts);
            countsAdapter = new EasyLVAdapter<CountOption>(context, countOptions, R.layout.item_giving_gifts_counts) {
                @Override
                public void convert(EasyLVHolder holder, int position, CountOption item) {
                    holder.setText(R.id.tv_gitf_custom_name, item.label)
                            .setText(R.id.tv_gitf_custom_counts, "" + item.count);
                }
            };

            countsListView.setAdapter(countsAdapter);
            countsListView.setOnItemClickListener(CountItemClickListener.create(this));

            // The popup is a separate dialog that uses the count-dialog window animation.
            popupDialog = new AlertDialog.Builder(context, R.style.AlertDialog).setView(popupView).create();
            if (popupDialog.getWindow() != null) {
                popupDialog.getWindow().setWindowAnimations(R.style.GiftCountDialogAnim);
            }

        }

        /*default*/ final void onCountSelected(AdapterView<?> parent, View view, int position, long id) {
            // Copies the tapped option's count into the count field, which sendSelectedGift later
            // parses.
            countsView.setText(String.valueOf(countOptions.get(position).count));
            hidePopup();
        }

        /*default*/ void loadCountOptions() {
            // Rebuilt on every show, so the seven preset counts from 999 down to 1 are offered
            // each time.
            pendingOptions.clear();
            pendingOptions.add(new CountOption("天长地久", 999));
            pendingOptions.add(new CountOption("六六大顺", 666));
            pendingOptions.add(new CountOption("我爱你", 520));
            pendingOptions.add(new CountOption("要抱抱", 188));
            pendingOptions.add(new CountOption("摸摸", 88));
            pendingOptions.add(new CountOption("十全十美", 10));
            pendingOptions.add(new CountOption("一心一意", 1));

        }

        public void showPopup() {
            loadCountOptions();

            int[] loc = new int[2];
            countsView.getLocationOnScreen(loc);
            // Centers the 140 dp popup on the count field by subtracting half its width, 70 dp.
            // With bottom gravity, y puts the popup's bottom edge at the field's top: a field top
            // of 1700 on a 1920 px screen gives y = 220.
            setPosition(loc[0] + countsView.getWidth() / 2 - DensityUtils.dp2px(70), DensityUtils.getScreenHeight() - loc[1]);
            popupDialog.show();

            // Width and gravity are set on the window after show().
            WindowManager.LayoutParams lp = popupDialog.getWindow().getAttributes();
            lp.width = DensityUtils.dp2px(140);
            popupDialog.getWindow().setAttributes(lp);
            popupDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT);

            // Emptied so the options can be revealed one at a time.
            countOptions.clear();

            for (int i = pendingOptions.size() - 1; i >= 0; i--) {
                // Posts one reveal for each pending option, at 0, 120 and so on; seven options
                // finish at 720 ms.
                countsListView.postDelayed(RevealNextRunnable.create(this), i * 120);
            }

            int optionCount = countOptions.size();
        }

        /*default*/ final void revealNextOption() {
            // Runs that arrive after the list is used up do nothing.
            if (pendingOptions.isEmpty()) {
                return;
            }
            // Takes the last pending option and inserts it at the top, so count 1 appears first
            // and is pushed down. After all runs, the list reads from 999 at the top down to 1.
            countsAdapter.add(0, pendingOptions.get(pendingOptions.size() - 1));
            // Drops the option that was just revealed from the pending list.
            pendingOptions = pendingOptions.subList(0, pendingOptions.size() - 1);
        }

        /*default*/ boolean isShowing() {
            return popupDialog != null && popupDialog.isShowing();
        }

        /*default*/ void hidePopup() {
            popupDialog.dismiss();
        }

        /*default*/ void setPosition(int x, int y) {
            // Only writes x and y into the window attributes; the later setAttributes call in
            // showPopup applies them.
            WindowManager.LayoutParams params = popupDialog.getWindow().getAttributes();
            params.x = x;
            params.y = y;
        }
    }

    /**
     * Notified with the count field each time that field is tapped.
     */
    public interface OnCountTextListener {
        void onCountTextChanged(TextView countView);
    }

    /**
     * Clears lane animations and drops both content animations. After this, a dismiss skips the
     * hide animation because hideAnim is null.
     */
    public void release() {
        if (giftAnimator != null)
            giftAnimator.clear();

        showAnim = null;
        hideAnim = null;
    }

    /**
     * 数量选项
     */
    private static class CountOption {
        public int count;
        public String label;

        public CountOption(String label, int count) {
            this.label = label;
            this.count = count;
        }
    }

    /**
     * 礼物
     */
    public class GiftItem {
        int iconRes;
        int giftId;
        String name;
        double price;
        /**
         * Used only for the free gift: set from the flower balance and lowered by one on each tap.
         */
        int remaining = 0;

        public GiftItem(int iconRes, int giftId, String name, double price) {
            this.iconRes = iconRes;
            this.giftId = giftId;
            this.name = name;
            this.price = price;
        }
    }

    /**
     * 礼物列表适配器
     */
    class GiftAdapter extends EasyRVAdapter<GiftItem> {

        public GiftAdapter(Context context, List<GiftItem> list) {
            super(context, list, R.layout.item_giving_gifts);
        }

        @Override
        protected void onBindData(EasyRVHolder holder, final int position, final GiftItem item) {
            // Highlights only the row at selectedIndex.
            holder.getItemView().setSelected(selectedIndex == position);
            // Prices under 0.1 count as free. The amount is hidden and the remaining count is
            // shown. The icon and count are disabled once nothing remains.
            if (item.price < 0.1) {
                holder.setVisible(R.id.tv_gift_amount, false);
                holder.setText(R.id.tv_gift_amount_0, "免费");
                holder.setVisible(R.id.tv_gift_remaining_count, true);
                holder.setText(R.id.tv_gift_remaining_count, "" + item.remaining);
                if (item.remaining < 1) {
                    holder.getView(R.id.tv_gift_remaining_count).setEnabled(false);
                    holder.getView(R.id.iv_gift_image).setEnabled(false);
                } else {
                    holder.getView(R.id.tv_gift_remaining_count).setEnabled(true);
                    holder.getView(R.id.iv_gift_image).setEnabled(true);
                }
            } else {
                holder.setVisible(R.id.tv_gift_amount, true);
                holder.setText(R.id.tv_gift_amount_0, "言士币");
                holder.setVisible(R.id.tv_gift_remaining_count, false);
            }
            holder.setImageResource(R.id.iv_gift_image, item.iconRes)
                    .setText(R.id.tv_gift_name, item.name)
                    .setText(R.id.tv_gift_amount, "" + item.price);

            // 每项宽度为屏幕宽度的四分之一
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getItemView().getLayoutParams();
            // Four items fit across the screen; a 1080 px wide screen gives 270 px each.
            params.width = DensityUtils.getScreenWidth() / 4;
            // 重新布局
            holder.getItemView().requestLayout();

            // A new listener is created on each bind and captures this binding's position, item
            // and holder.
            holder.getItemView().setOnClickListener(GiftItemClickListener.create(this, position, item, holder));
        }

        /*default*/ final void onGiftItemClicked(int position, GiftItem item, EasyRVHolder holder, View v) {

            // The free gift is never selected. With flowers left, a tap clears any selection,
            // flies its icon and uses one flower locally. With none left, the tap does nothing.
            if (position == 0) {
                if (item.remaining > 0) {
                    selectedIndex = -1;
                    notifyDataSetChanged();
                    flyGiftAnimation((ImageView) holder.getView(R.id.iv_gift_image), position);
                    // Only the local count drops here; the server is told on dismiss.
                    item.remaining--;
                }
            } else {
                // A paid gift becomes the selection that the send button uses.
                selectedIndex = position;
                notifyDataSetChanged();
            }
        }
    }

}
