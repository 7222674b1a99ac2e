/*
 * Wires FaceLayout's pager, four tab labels and dots list by id, and gives each tab a click
 * listener that calls switchTab with the tapped view. The tab views are also kept in private
 * fields, so unbind can remove those listeners after the FaceLayout fields have been nulled. A
 * second unbind throws because target is cleared first.
 */
package com.weltevik.writing.widgets.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class FaceLayout_ViewBinding implements Unbinder {
  private FaceLayout target;

  private View viewLately;

  private View viewHuaji;

  private View viewDoge;

  private View viewEmoji;

  @UiThread
  public FaceLayout_ViewBinding(final FaceLayout target, View source) {
    this.target = target;

    View view;
    target.mVpFace = Utils.findRequiredViewAsType(source, R.id.vp_comment_face, "field 'mVpFace'", ViewPager.class);
    // Views that need both a field and a listener are looked up first and cast second. The
    // description string names both, so a failure message points at the field and at switchTab.
    view = Utils.findRequiredView(source, R.id.tv_face_lately, "field 'mTvLately' and method 'switchTab'");
    target.mTvLately = Utils.castView(view, R.id.tv_face_lately, "field 'mTvLately'", TextView.class);
    viewLately = view;
    // DebouncingOnClickListener drops further taps until the main thread has run the one already
    // accepted, so a quick double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_face_huaji, "field 'mTvHuaji' and method 'switchTab'");
    target.mTvHuaji = Utils.castView(view, R.id.tv_face_huaji, "field 'mTvHuaji'", TextView.class);
    viewHuaji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_face_doge, "field 'mTvDoge' and method 'switchTab'");
    target.mTvDoge = Utils.castView(view, R.id.tv_face_doge, "field 'mTvDoge'", TextView.class);
    viewDoge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_face_emoji, "field 'mTvEmoji' and method 'switchTab'");
    target.mTvEmoji = Utils.castView(view, R.id.tv_face_emoji, "field 'mTvEmoji'", TextView.class);
    viewEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchTab(clicked);
      }
    });
    target.mRvDots = Utils.findRequiredViewAsType(source, R.id.rv_face_dot, "field 'mRvDots'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpFace = null;
    target.mTvLately = null;
    target.mTvHuaji = null;
    target.mTvDoge = null;
    target.mTvEmoji = null;
    target.mRvDots = null;

    // Removing the listeners drops the references they hold to the FaceLayout.
    viewLately.setOnClickListener(null);
    viewLately = null;
    viewHuaji.setOnClickListener(null);
    viewHuaji = null;
    viewDoge.setOnClickListener(null);
    viewDoge = null;
    viewEmoji.setOnClickListener(null);
    viewEmoji = null;
  }
}
