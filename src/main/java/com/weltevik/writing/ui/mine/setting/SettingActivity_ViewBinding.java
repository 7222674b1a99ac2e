/*
 * Binds the settings screen's seven display fields and nine clickable rows from one inflated view
 * tree, and unbind undoes every binding. The constructor must run on the UI thread after the
 * layout exists. Each click row's view is kept in its own field only so unbind can detach its
 * listener later. target is the shared state, and a null value marks the binding as cleared.
 */
package com.weltevik.writing.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

/**
 * Wires SettingActivity's fields and click handlers to the views found in source. unbind
 * reverses this.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses its null value to detect a second call.
   */
  private SettingActivity target;
  /**
   * Kept so unbind can remove the listener. The listener captures target, so leaving it attached
   * would keep the activity reachable from the view.
   */
  private View phoneView;
  private View wechatView;
  private View qqView;
  private View weiboView;
  private View feedbackView;
  private View rateView;
  private View cacheView;
  private View updateView;
  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has the wrong
    // type, with the quoted description in the message. A layout change therefore fails here, not
    // later through a null field.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_setting_phone, "field 'mTvPhone'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_setting_wechat, "field 'mTvWechat'", TextView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_setting_qq, "field 'mTvQq'", TextView.class);
    target.mTvWeibo = Utils.findRequiredViewAsType(source, R.id.tv_setting_weibo, "field 'mTvWeibo'", TextView.class);
    target.mScLock = Utils.findRequiredViewAsType(source, R.id.sc_setting_lock, "field 'mScLock'", SwitchCompat.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'mTvCache'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'mTvVersion'", TextView.class);
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks. A quick double tap on this row calls bindPhone once, and the same holds for every
    // row below.
    view = Utils.findRequiredView(source, R.id.ll_setting_phone, "method 'bindPhone'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_wechat, "method 'bindWechat'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_qq, "method 'bindQq'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_weibo, "method 'bindWeibo'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_feedback, "method 'feedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_rate, "method 'rate'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_cache, "method 'clearCache'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_update, "method 'checkUpdate'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here instead of dereferencing the view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a failure partway through still leaves the binding
    // marked as cleared.
    this.target = null;

    // With the activity's fields nulled, any handler running after unbind sees null views rather
    // than detached ones.
    target.mTvPhone = null;
    target.mTvWechat = null;
    target.mTvQq = null;
    target.mTvWeibo = null;
    target.mScLock = null;
    target.mTvCache = null;
    target.mTvVersion = null;

    // Removing the listener drops the reference from the view back to target before the view field
    // itself is released.
    phoneView.setOnClickListener(null);
    phoneView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
