/*
 * Binds LockPwdActivity to its layout. The password field is stored in mEtPwd, and the submit and
 * forget views get debounced listeners that call submit and forget. Both clickable views are kept
 * here because the activity holds no field for them, which lets unbind remove their listeners.
 * unbind throws if it is called again.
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

public class LockPwdActivity_ViewBinding implements Unbinder {
  private LockPwdActivity target;

  /**
   * Kept only so unbind can detach the submit listener. The activity has no field for this view.
   */
  private View viewSubmit;

  private View viewForget;

  @UiThread
  public LockPwdActivity_ViewBinding(final LockPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_lock_pwd, "field 'mEtPwd'", EditText.class);
    // findRequiredView throws when the id is missing, so a layout without the submit or forget
    // view fails here rather than on a tap.
    view = Utils.findRequiredView(source, R.id.tv_lock_submit, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock_forget, "method 'forget'");
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forget();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LockPwdActivity target = this.target;
    // target is cleared first, which makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
  }
}
