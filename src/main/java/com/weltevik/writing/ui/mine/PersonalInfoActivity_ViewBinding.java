/*
 * Binds the profile screen's avatar image and three text fields, and makes each of the four rows
 * call its handler through a debounced listener, keeping the row views so unbind can detach them.
 */
package com.weltevik.writing.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

/**
 * Wires PersonalInfoActivity's fields and click handlers to the views found in source. unbind
 * reverses this.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Row containers, not the views shown inside them: the avatar row is ll_info_avatar while
   * mIvAvatar is iv_info_avatar.
   */
  private View avatarView;

  private View nicknameView;

  private View birthdayView;

  private View signView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at construction if the id is absent from source or the view has another
    // class, naming the field in the message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_info_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_info_nickname, "field 'mTvName'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_info_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_info_sign, "field 'mTvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_info_avatar, "method 'selectAvatar'");
    avatarView = view;
    // Repeat taps before the debounce resets are dropped here, on top of the ClickUtils check in
    // each handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_nickname, "method 'editNickname'");
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_birthday, "method 'selectBirthday'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_sign, "method 'editSignature'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editSignature();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running on already nulled
    // views.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvBirthday = null;
    target.mTvSign = null;

    // The listeners capture the activity; removing them lets the row views stop referencing it.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    signView.setOnClickListener(null);
    signView = null;
  }
}
