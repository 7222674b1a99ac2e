/*
 * Finds the single preview ImageView, assigns it to the fragment's field and makes a click on it
 * call close. The view is kept so unbind can both null the field and detach that listener.
 */
package com.weltevik.writing.ui.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

/**
 * Binds the preview picture and routes its clicks to close().
 */
public class ImagePreviewFragment_ViewBinding implements Unbinder {
  private ImagePreviewFragment target;

  private View imageView;

  @UiThread
  public ImagePreviewFragment_ViewBinding(final ImagePreviewFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves the field and the click handler, so its error message names both.
    view = Utils.findRequiredView(source, R.id.iv_image_preview, "field 'mIvImage' and method 'close'");
    target.mIvImage = Utils.castView(view, R.id.iv_image_preview, "field 'mIvImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;

    // The listener captures the fragment, so removing it stops the view from keeping the fragment
    // reachable.
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
