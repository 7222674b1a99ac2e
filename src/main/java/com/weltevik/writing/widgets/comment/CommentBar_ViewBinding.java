/*
 * Fills CommentBar's five view fields by id when ButterKnife.bind is called on the bar, and sets
 * them back to null on unbind.
 */
package com.weltevik.writing.widgets.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class CommentBar_ViewBinding implements Unbinder {
  private CommentBar target;

  @UiThread
  public CommentBar_ViewBinding(CommentBar target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the inflated
    // layout or its view has another type.
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mIvReward = Utils.findRequiredViewAsType(source, R.id.iv_switch_reward, "field 'mIvReward'", ImageView.class);
    target.mIvSwitchKeyboard = Utils.findRequiredViewAsType(source, R.id.iv_switch_keyboard, "field 'mIvSwitchKeyboard'", ImageView.class);
    target.mIvSend = Utils.findRequiredViewAsType(source, R.id.iv_comment_send, "field 'mIvSend'", ImageView.class);
    target.mFLFace = Utils.findRequiredViewAsType(source, R.id.fl_face, "field 'mFLFace'", FaceLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw. After this, the bar's view fields stay
    // null until it binds again.
    CommentBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtComment = null;
    target.mIvReward = null;
    target.mIvSwitchKeyboard = null;
    target.mIvSend = null;
    target.mFLFace = null;
  }
}
