/*
 * Connects the fifteen view fields of MedalWallActivity to its layout through ButterKnife and
 * installs the click handler of the detail overlay, which calls hideDetail. The constructor
 * resolves each view by id and expected type. unbind works only once: it clears the target, nulls
 * every field and removes the listener from the view kept for that purpose.
 */
package com.weltevik.writing.ui.mine.medal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class MedalWallActivity_ViewBinding implements Unbinder {

    private MedalWallActivity target;

    /**
     * Kept so unbind can remove the overlay's click listener after the matching field on the
     * target has been cleared.
     */
    private View detailView;

    @UiThread
    public MedalWallActivity_ViewBinding(final MedalWallActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the quoted text names the field in that error.
        target.mRvMedal = Utils.findRequiredViewAsType(source, R.id.rv_medal, "field 'mRvMedal'", RecyclerView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mLLTop = Utils.findRequiredViewAsType(source, R.id.ll_medal_detail_top, "field 'mLLTop'", LinearLayout.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_medal_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvMedalRank = Utils.findRequiredViewAsType(source, R.id.tv_medal_rank, "field 'mTvMedalRank'", TextView.class);
        target.mTvMedalCount = Utils.findRequiredViewAsType(source, R.id.tv_medal_count, "field 'mTvMedalCount'", TextView.class);
        View view;
        // Looked up first as a plain View because the same view serves both the field and the
        // click binding, and the description names both.
        view = Utils.findRequiredView(source, R.id.rl_medal_detail, "field 'mRlDetail' and method 'hideDetail'");
        // castView then checks that the view is a RelativeLayout before assigning it.
        target.mRlDetail = Utils.castView(view, R.id.rl_medal_detail, "field 'mRlDetail'", RelativeLayout.class);
        detailView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target here is the final constructor parameter, so the handler would still reach
                // the activity after this.target is cleared; removing the listener in unbind
                // prevents that.
                target.hideDetail();
            }
        });
        target.mIvFlower = Utils.findRequiredViewAsType(source, R.id.iv_medal_flower, "field 'mIvFlower'", ImageView.class);
        target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'mIvMedal'", ImageView.class);
        target.mTvMedalDesc = Utils.findRequiredViewAsType(source, R.id.tv_medal_desc, "field 'mTvMedalDesc'", TextView.class);
        target.mTvMedalName = Utils.findRequiredViewAsType(source, R.id.tv_medal_name, "field 'mTvMedalName'", TextView.class);
        target.mTvMedalCondition = Utils.findRequiredViewAsType(source, R.id.tv_medal_condition, "field 'mTvMedalCondition'", TextView.class);
        target.mTvMedalGetTime = Utils.findRequiredViewAsType(source, R.id.tv_medal_get_time, "field 'mTvMedalGetTime'", TextView.class);
        target.mTvMedalGetCount = Utils.findRequiredViewAsType(source, R.id.tv_medal_small_count, "field 'mTvMedalGetCount'", TextView.class);
        target.mRvMedalSmall = Utils.findRequiredViewAsType(source, R.id.rv_medal_small, "field 'mRvMedalSmall'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedalWallActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMedal = null;
        target.mAppBarLayout = null;
        target.mLLTop = null;
        target.mIvAvatar = null;
        target.mTvMedalRank = null;
        target.mTvMedalCount = null;
        target.mRlDetail = null;
        target.mIvFlower = null;
        target.mIvMedal = null;
        target.mTvMedalDesc = null;
        target.mTvMedalName = null;
        target.mTvMedalCondition = null;
        target.mTvMedalGetTime = null;
        target.mTvMedalGetCount = null;
        target.mRvMedalSmall = null;

        // Removing the listener drops the reference to the activity held by the anonymous handler.
        detailView.setOnClickListener(null);
        detailView = null;
    }
}
