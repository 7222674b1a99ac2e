/*
 * Binds ImagePreviewActivity's pager and page label to the views with those ids under source,
 * failing at construction if either is missing or of another class. unbind nulls both fields and
 * may run once; a second call throws IllegalStateException.
 */
package com.weltevik.writing.ui.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_image_preview, "field 'mViewPager'", ViewPager.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_image_preview_index, "field 'mTvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call trips the check above.
    this.target = null;

    target.mViewPager = null;
    target.mTvIndex = null;
  }
}
