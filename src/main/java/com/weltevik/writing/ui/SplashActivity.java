/*
 * Splash screen that zooms its background for 2.5 s and then opens the next screen, chosen from
 * stored user state. The start label cancels the animation early. Cancelling a running AnimatorSet
 * also reaches onAnimationEnd, so both paths meet in navigateNext. The animatorSet field doubles
 * as a guard: navigateNext acts only while it is non-null and clears it afterwards, so navigation
 * happens at most once. It does not happen after onDestroy.
 */
package com.weltevik.writing.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.ui.mine.GuideActivity;
import com.weltevik.writing.ui.mine.LoginActivity;
import com.weltevik.writing.ui.mine.setting.LockPwdActivity;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.StatusBarUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class SplashActivity extends AppCompatActivity {

    private AnimatorSet animatorSet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate and before the content view is set.
        StatusBarUtils.initForSplash(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ImageView mIvContainer = (ImageView) findViewById(R.id.iv_splash_bg);
        animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvContainer, "scaleX", 1f, 1.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvContainer, "scaleY", 1f, 1.2f);
        // Both axes scale from 1 to 1.2 together over 2500 ms.
        animatorSet.setDuration(2500).play(scaleX).with(scaleY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // This only calls super, so a cancel leads to navigation only through the end
                // callback that follows it.
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                navigateNext();
            }
        });

        TextView tvStart = (TextView) findViewById(R.id.tv_splash_start);
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStartClick(view);
            }
        });
        // The animation starts before the margin below is adjusted. That change affects only the
        // brief image's position.
        animatorSet.start();
        ImageView ivBrief = (ImageView) findViewById(R.id.iv_splash_brief);
        // The cast expects the brief image's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams parmas = (RelativeLayout.LayoutParams) ivBrief.getLayoutParams();
        // Margin is the navigation bar's height plus 20 dp in pixels. For example, 144 and 60 px
        // gives 204.
        parmas.bottomMargin = DensityUtils.getNavigationBarSize(this).y + DensityUtils.dp2px(20);
        // Changing the params object alone does not move the view, so a layout pass is requested
        // for the new margin to apply.
        ivBrief.requestLayout();
    }

    private void onStartClick(View view) {
        // Only a running animation is cancelled. Once it has ended, navigation has already
        // happened, so a click does nothing.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    /**
     * Routing order: a first launch goes to the guide. Otherwise a stored token goes to the lock
     * screen when a screen password is set, or to the main screen when it is not. No token goes to
     * login.
     */
    private synchronized void navigateNext() {
        if (animatorSet != null) {
            if (UserPrefs.isFirstIn()) {
                GuideActivity.start(this, true);
            } else if (!TextUtils.isEmpty(UserPrefs.getUserToken())) {
                if (!TextUtils.isEmpty(UserPrefs.getScreenPwd()))
                    LockPwdActivity.start(this, 1, 2);
                else
                    MainActivity.start(this);
            } else {
                LoginActivity.start(this, true);
            }
            // The delay unit is microseconds, so the finish is scheduled about half a millisecond
            // after the next screen is started.
            Observable.just(null).delay(500, TimeUnit.MICROSECONDS).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    finishActivity(o);
                }
            });
            // Clearing the field makes any later call, for example a second end callback, skip
            // navigation.
            animatorSet = null;
        }
    }

    private void finishActivity(Object o) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field here keeps a callback that runs after destruction from starting
        // another screen.
        animatorSet = null;
    }
}
