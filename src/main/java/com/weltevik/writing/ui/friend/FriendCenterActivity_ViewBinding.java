/*
 * Binds the views of a FriendCenterActivity layout into the activity's fields through ButterKnife
 * helpers, and wires four clickable views to its star, follows, fans and medals methods. The
 * constructor must run on the UI thread with the inflated root as source; each lookup throws if
 * its id is missing or the view has the wrong type. The four clickable views are kept in fields so
 * that unbind can detach their listeners, and unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.weltevik.writing.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

public class FriendCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what the guard in unbind checks to detect a repeated call.
   */
  private FriendCenterActivity target;

  /**
   * Kept, like the three fields below, only so unbind can remove the click listener it set.
   */
  private View starView;

  private View followsView;

  private View fansView;

  private View medalsView;

  @UiThread
  public FriendCenterActivity_ViewBinding(final FriendCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'mIvHead'", ImageView.class);
    target.mIvAuth = Utils.findRequiredViewAsType(source, R.id.iv_mine_auth, "field 'mIvAuth'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvName'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_mine_sign, "field 'mTvSign'", TextView.class);
    // The star view is both a field and a click target, so it is looked up once as a plain View
    // and then cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_mine_star, "field 'mTvStar' and method 'star'");
    target.mTvStar = Utils.castView(view, R.id.tv_mine_star, "field 'mTvStar'", TextView.class);
    starView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before doClick runs, so a double
    // tap does not call star twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star();
      }
    });
    target.mTvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_follow_num, "field 'mTvFollowNum'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_fans_num, "field 'mTvFansNum'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_friend_grade, "field 'mTvGrade'", TextView.class);
    target.mTvMedalNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_medal_num, "field 'mTvMedalNum'", TextView.class);
    target.mSivCenter = Utils.findRequiredViewAsType(source, R.id.siv_friend_center, "field 'mSivCenter'", ScrollIndicatorView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_friend_center, "field 'mViewpager'", SViewPager.class);
    // The follows, fans and medals containers have no field on the activity, so they are found as
    // plain Views and only receive click listeners.
    view = Utils.findRequiredView(source, R.id.ll_user_follows, "method 'follows'");
    followsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follows();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_fans, "method 'fans'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fans();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_medals, "method 'medals'");
    medalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.medals();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCenterActivity target = this.target;
    // target is set to null just below, so any second unbind ends here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mIvAuth = null;
    target.mTvName = null;
    target.mTvSign = null;
    target.mTvStar = null;
    target.mTvFollowNum = null;
    target.mTvFansNum = null;
    target.mTvGrade = null;
    target.mTvMedalNum = null;
    target.mSivCenter = null;
    target.mViewpager = null;

    // Removing the listeners matters because each anonymous listener captures the activity;
    // dropping only the field reference would leave the view holding it.
    starView.setOnClickListener(null);
    starView = null;
    followsView.setOnClickListener(null);
    followsView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    medalsView.setOnClickListener(null);
    medalsView = null;
  }
}
