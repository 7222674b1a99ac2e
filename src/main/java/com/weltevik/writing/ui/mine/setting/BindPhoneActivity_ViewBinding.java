/*
 * Fills BindPhoneActivity's three view fields from the given root view and sends clicks on the
 * send-code view to getVCode and clicks on the bind view to bindPhone. unbind undoes all of this,
 * and only once: a second call throws.
 */
package com.weltevik.writing.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View getVCodeView;
  private View bindPhoneView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVCode = Utils.findRequiredViewAsType(source, R.id.er_bind_vcode, "field 'mEtVCode'", EditText.class);
    // The send-code view is both a field and a click target, so it is found once and then cast.
    // The description names both uses for the error raised when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_bind_get_vcode, "field 'mTvSendVCode' and method 'getVCode'");
    target.mTvSendVCode = Utils.castView(view, R.id.tv_bind_get_vcode, "field 'mTvSendVCode'", TextView.class);
    getVCodeView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before its reset
    // runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_phone, "method 'bindPhone'");
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtVCode = null;
    target.mTvSendVCode = null;

    // The listeners are removed so the views stop holding the anonymous listeners, which capture
    // the activity.
    getVCodeView.setOnClickListener(null);
    getVCodeView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
  }
}
