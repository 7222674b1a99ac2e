/*
 * Fills ForgetLockPwdActivity's password field from the given root view and sends clicks on the
 * forget and submit views to forget() and submit(). unbind clears the field and both listeners,
 * and it may be called once.
 */
package com.weltevik.writing.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class ForgetLockPwdActivity_ViewBinding implements Unbinder {
  private ForgetLockPwdActivity target;

  private View forgetView;
  private View submitView;

  @UiThread
  public ForgetLockPwdActivity_ViewBinding(final ForgetLockPwdActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id or the view is not an EditText.
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'forget'");
    forgetView = view;
    // Each click target gets its own debouncing listener, so forget and submit are filtered
    // separately.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetLockPwdActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;

    // Removing the listeners releases the activity reference that each anonymous listener
    // captures.
    forgetView.setOnClickListener(null);
    forgetView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
