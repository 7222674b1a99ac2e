/*
 * Binds BrowserActivity's views from the inflated layout. It looks up the browser and the close
 * icon, failing if either is missing or of the wrong type, and sends close-icon clicks to close().
 * unbind() undoes this by clearing the fields and the listener, and it works only once.
 */
package com.weltevik.writing.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.BrowserLayout;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  private View closeView;

  @UiThread
  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    View view;
    target.mBrowserLayout = Utils.findRequiredViewAsType(source, R.id.bl_browser, "field 'mBrowserLayout'", BrowserLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'close'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    // The view is kept so that unbind can detach its listener later.
    closeView = view;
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
    BrowserActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrowserLayout = null;
    target.mIvClose = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
