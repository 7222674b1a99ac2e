/*
 * Connects OriginalOldActivity's two view fields to the matching views in its layout and clears
 * them again on unbind.
 */
package com.weltevik.writing.ui.home.original;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

public class OriginalOldActivity_ViewBinding implements Unbinder {
  private OriginalOldActivity target;

  @UiThread
  public OriginalOldActivity_ViewBinding(OriginalOldActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not the requested type, so a
    // layout missing either view cannot bind.
    target.mSivOriginal = Utils.findRequiredViewAsType(source, R.id.siv_home_original, "field 'mSivOriginal'", ScrollIndicatorView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_home_original, "field 'mViewpager'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalOldActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSivOriginal = null;
    target.mViewpager = null;
  }
}
