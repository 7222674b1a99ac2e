/*
 * Fills ForgetPwdActivity's six view fields from the given root view and sends clicks on the
 * send-code view to sendVCode and clicks on the complete view to complete. unbind nulls every
 * field and removes both listeners, and it may run only once.
 */
package com.weltevik.writing.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View sendVCodeView;
  private View completeView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // expected class. The header and all four inputs must therefore be present.
    target.mLLHead = Utils.findRequiredViewAsType(source, R.id.ll_forget_head, "field 'mLLHead'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVcode = Utils.findRequiredViewAsType(source, R.id.et_forget_vcode, "field 'mEtVcode'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_forget_new_pwd, "field 'mEtNewPwd'", EditText.class);
    // The send-code view is both the mTvSendVCode field and a click target, so it is found once
    // and then cast to TextView. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_forget_send_vcode, "field 'mTvSendVCode' and method 'sendVCode'");
    target.mTvSendVCode = Utils.castView(view, R.id.tv_forget_send_vcode, "field 'mTvSendVCode'", TextView.class);
    sendVCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVCode();
      }
    });
    // The complete view is only a click target, so it is kept in completeView so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_complete, "method 'complete'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLHead = null;
    target.mEtPhone = null;
    target.mEtVcode = null;
    target.mEtPwd = null;
    target.mEtNewPwd = null;
    target.mTvSendVCode = null;

    // Both listeners are removed because each anonymous listener captures the activity through
    // target.
    sendVCodeView.setOnClickListener(null);
    sendVCodeView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
