/*
 * Connects CrashActivity's restart and feedback text views to restart() and feedback(), failing if
 * either view is missing. Both views are kept so that unbind() can remove their listeners, and
 * unbind works only once, then throws.
 */
package com.weltevik.writing.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class CrashActivity_ViewBinding implements Unbinder {
  private CrashActivity target;

  private View restartView;

  private View feedbackView;

  @UiThread
  public CrashActivity_ViewBinding(final CrashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_restart, "method 'restart'");
    restartView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap does not start the restart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'feedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CrashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    restartView.setOnClickListener(null);
    restartView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
