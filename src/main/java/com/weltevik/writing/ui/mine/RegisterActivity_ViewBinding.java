/*
 * Wires RegisterActivity to its inflated layout. The constructor looks up four views by id, stores
 * them in the activity's fields, and attaches debounced click listeners that call sendVCode and
 * register. unbind undoes all of this. The constructor needs a layout that already holds every id.
 * unbind may run once only, because a second call throws.
 */
package com.weltevik.writing.ui.mine;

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

/**
 * ButterKnife binder for RegisterActivity: four fields and two click targets.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The clickable views are kept here apart from the activity's fields. The register button has no
   * field, and unbind must still detach its listener.
   */
  private View sendVCodeView;
  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mLLHead = Utils.findRequiredViewAsType(source, R.id.ll_register_head, "field 'mLLHead'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_reg_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVcode = Utils.findRequiredViewAsType(source, R.id.et_reg_vcode, "field 'mEtVcode'", EditText.class);
    // The send-code view is looked up once and used twice: castView checks it is a TextView before
    // it goes into mTvSendVCode, and then it gets the listener. A missing or wrongly typed view
    // therefore makes the constructor fail, not a later tap.
    view = Utils.findRequiredView(source, R.id.tv_reg_send_vcode, "field 'mTvSendVCode' and method 'sendVCode'");
    target.mTvSendVCode = Utils.castView(view, R.id.tv_reg_send_vcode, "field 'mTvSendVCode'", TextView.class);
    sendVCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_next, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // this.target is cleared before the fields, so a repeated unbind throws here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLHead = null;
    target.mEtPhone = null;
    target.mEtVcode = null;
    target.mTvSendVCode = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from views
    // that may outlive the binding.
    sendVCodeView.setOnClickListener(null);
    sendVCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
