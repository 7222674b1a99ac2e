/*
 * Binds RankActivity's two view fields by looking up their ids in the inflated view and checking
 * each view's type. unbind nulls those fields so the views are not held after teardown.
 */
package com.weltevik.writing.ui.home.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

public class RankActivity_ViewBinding implements Unbinder {
    private RankActivity target;


    /**
     * A missing id or a view of the wrong type makes the lookup fail here, during binding, rather
     * than at first use.
     */
    @UiThread
    public RankActivity_ViewBinding(RankActivity rankActivity, View view) {
        this.target = rankActivity;
        rankActivity.mSivRank = Utils.findRequiredViewAsType(view, R.id.siv_home_rank, "field 'mSivRank'", ScrollIndicatorView.class);
        rankActivity.mViewpager = Utils.findRequiredViewAsType(view, R.id.vp_home_rank, "field 'mViewpager'", SViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankActivity rankActivity = this.target;
        // A null target means unbind already ran once, so a second call throws instead of passing
        // silently.
        if (rankActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            rankActivity.mSivRank = null;
            rankActivity.mViewpager = null;
        }
    }
}
