/*
 * Wires the login screen. It assigns the phone and password fields, then attaches a
 * DebouncingOnClickListener to each of six clickable views, and each listener forwards to the
 * matching LoginActivity method. The clickable views are kept in fields so unbind can detach their
 * listeners and drop every reference to the activity. Unbind expects the target to still be bound,
 * and a second call throws.
 */
package com.weltevik.writing.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove this view's listener later; the other view fields below serve
   * the same purpose.
   */
  private View viewForgetPwd;

  private View viewRegister;

  private View viewLogin;

  private View viewWechat;

  private View viewQq;

  private View viewWeibo;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup, and each view is stored in its field before its
    // listener is set.
    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtPwd'", EditText.class);
    // The method description is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'forgetPwd'");
    viewForgetPwd = view;
    // The debouncing listener ignores clicks that arrive too soon after an accepted one. This
    // comes on top of the ClickUtils check that most target methods make themselves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_reg, "method 'register'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    // login is the only target here without its own ClickUtils check, so this debounce is its only
    // click filter.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'wechatAuth'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechatAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'qqAuth'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qqAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weibo, "method 'weiboAuth'");
    viewWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weiboAuth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The guard runs before anything is cleared, so a failed second unbind leaves every field
    // untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPwd = null;

    // Removing the listeners matters because each anonymous listener captured target, so a view
    // that outlived unbind would otherwise still hold the activity.
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWeibo.setOnClickListener(null);
    viewWeibo = null;
  }
}
