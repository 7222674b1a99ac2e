/*
 * Connects RegisterInfoActivity to its layout. The constructor looks up each annotated view and
 * writes it into the activity's fields. It also attaches debounced click listeners that call
 * selectAvatar, selectBirthday, policy and complete. unbind() reverses all of this and must be
 * called only once.
 */
package com.weltevik.writing.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class RegisterInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RegisterInfoActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View avatarView;

  private View birthdayView;

  private View policyView;

  private View completeView;

  @UiThread
  public RegisterInfoActivity_ViewBinding(final RegisterInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, naming the field in the
    // message.
    target.mLLHead = Utils.findRequiredViewAsType(source, R.id.ll_register_info_head, "field 'mLLHead'", LinearLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_reg_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_reg_name, "field 'mEtName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_reg_pwd, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_reg_pwd_confirm, "field 'mEtPasswordConfirm'", EditText.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_reg_birthday, "field 'mTvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reg_avatar, "method 'selectAvatar'");
    avatarView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reg_birthday, "method 'selectBirthday'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'policy'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.policy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_complete, "method 'complete'");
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
    RegisterInfoActivity target = this.target;
    // A second call throws instead of clearing fields on an activity that has already been
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLHead = null;
    target.mIvAvatar = null;
    target.mEtName = null;
    target.mEtPassword = null;
    target.mEtPasswordConfirm = null;
    target.mTvBirthday = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous classes that point at the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
