/*
 * Binds CommonEditActivity's edit text from the layout, failing if it is missing or is not an
 * EditText, and clears that field on unbind. A second unbind throws because target has already
 * been set to null.
 */
package com.weltevik.writing.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class CommonEditActivity_ViewBinding implements Unbinder {
  private CommonEditActivity target;

  @UiThread
  public CommonEditActivity_ViewBinding(CommonEditActivity target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_write_other_edit, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
  }
}
