package com.weltevik.writing.widgets.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltevik.writing.R;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.widgets.StrokeTextView;

/**
 * One slot of the gift animation: the receiver's avatar and nickname slide in, the gift icon
 * follows, and the count pops up with a flash. It stays 2 s after the last count and then fades
 * out; a gift of the same kind arriving meanwhile adds to the count.
 */
public class GiftFrameLayout extends FrameLayout {
    @BindView(R.id.rl_gift_anim)
    RelativeLayout mRlAnim;//头像、昵称、说明
    @BindView(R.id.iv_gift_anim_head)
    ImageView mIvHead;//头像
    @BindView(R.id.tv_gift_anim_nickname)
    TextView mTvNickname;//昵称
    @BindView(R.id.tv_gift_anim_info)
    TextView mTvInfo;//收到的礼物
    @BindView(R.id.iv_gift_anim_target)
    ImageView mIvTarget;//礼物图标
    @BindView(R.id.iv_gift_anim_flash)
    ImageView mIvFlash;//闪光
    @BindView(R.id.tv_gift_anim_num)
    StrokeTextView mTvNum;//数量

    private static final long SHOW_TIME = 2000;

    private GiftMessage message;
    private GiftAnimator animator;
    private int count;
    private boolean leaving;
    private AnimatorSet enterAnim, numAnim, exitAnim;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_gift_frame, this, true);
        ButterKnife.bind(this);
        // Nothing shows until a gift plays; the slot keeps its place.
        setVisibility(INVISIBLE);
    }

    /**
     * True while no gift is playing here.
     */
    boolean isIdle() {
        return message == null;
    }

    /**
     * True when this slot shows the same gift and is not fading out yet.
     */
    boolean canAdd(GiftMessage msg) {
        return message != null && !leaving && message.isSameGift(msg);
    }

    /**
     * Plays msg; animator hears when the slot is free again.
     */
    void play(GiftMessage msg, GiftAnimator animator) {
        stop();
        this.message = msg;
        this.animator = animator;
        this.count = msg.count;

        ImageLoader.loadAvatar(mIvHead, msg.toUserHead);
        mTvNickname.setText(msg.toUserName);
        mTvInfo.setText("收到" + msg.giftName);
        mIvTarget.setImageResource(msg.iconRes);
        mTvNum.setText("x" + count);

        setAlpha(1f);
        setTranslationY(0);
        mIvTarget.setVisibility(INVISIBLE);
        mTvNum.setVisibility(INVISIBLE);
        setVisibility(VISIBLE);

        // The info bar slides in from the left, then the gift icon follows it.
        float from = -(mRlAnim.getWidth() > 0 ? mRlAnim.getWidth() : getResources().getDisplayMetrics().widthPixels / 2f);
        ObjectAnimator barIn = ObjectAnimator.ofFloat(mRlAnim, "translationX", from, 0);
        barIn.setDuration(300);
        barIn.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator giftIn = ObjectAnimator.ofFloat(mIvTarget, "translationX", from, 0);
        giftIn.setDuration(300);
        giftIn.setInterpolator(new DecelerateInterpolator());
        giftIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIvTarget.setVisibility(VISIBLE);
            }
        });
        enterAnim = new AnimatorSet();
        enterAnim.playSequentially(barIn, giftIn);
        enterAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (message != null && !leaving) {
                    mTvNum.setVisibility(VISIBLE);
                    popNumber();
                }
            }
        });
        enterAnim.start();
        postDelayed(hideRunnable, 600 + SHOW_TIME);
    }

    /**
     * Adds to the shown count and keeps the slot up another 2 s.
     */
    void addCount(int more) {
        count += more;
        mTvNum.setText("x" + count);
        if (mTvNum.getVisibility() == VISIBLE) {
            popNumber();
        }
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_TIME);
    }

    /**
     * The count grows in from 1.7 times its size while the gift flashes.
     */
    private void popNumber() {
        if (numAnim != null) {
            numAnim.cancel();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mTvNum, "scaleX", 1.7f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mTvNum, "scaleY", 1.7f, 1f);
        scaleX.setInterpolator(new OvershootInterpolator());
        scaleY.setInterpolator(new OvershootInterpolator());
        ObjectAnimator flash = ObjectAnimator.ofFloat(mIvFlash, "alpha", 0f, 0.8f, 0f);
        numAnim = new AnimatorSet();
        numAnim.playTogether(scaleX, scaleY, flash);
        numAnim.setDuration(300);
        numAnim.start();
    }

    /**
     * Fades out upwards, then frees the slot.
     */
    private void hide() {
        if (message == null) {
            return;
        }
        leaving = true;
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        ObjectAnimator up = ObjectAnimator.ofFloat(this, "translationY", 0, -getHeight() / 2f);
        exitAnim = new AnimatorSet();
        exitAnim.playTogether(fade, up);
        exitAnim.setDuration(400);
        exitAnim.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                GiftAnimator listener = animator;
                stop();
                if (listener != null) {
                    listener.onLayoutFree(GiftFrameLayout.this);
                }
            }
        });
        exitAnim.start();
    }

    /**
     * Stops whatever plays and empties the slot, without telling the animator.
     */
    void stop() {
        removeCallbacks(hideRunnable);
        message = null;
        animator = null;
        leaving = false;
        if (enterAnim != null) {
            enterAnim.cancel();
            enterAnim = null;
        }
        if (numAnim != null) {
            numAnim.cancel();
            numAnim = null;
        }
        if (exitAnim != null) {
            exitAnim.cancel();
            exitAnim = null;
        }
        mRlAnim.setTranslationX(0);
        mIvTarget.setTranslationX(0);
        mIvFlash.setAlpha(0f);
        mTvNum.setScaleX(1f);
        mTvNum.setScaleY(1f);
        setAlpha(1f);
        setTranslationY(0);
        // A slot hidden by GiftDialog (GONE) stays hidden.
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
