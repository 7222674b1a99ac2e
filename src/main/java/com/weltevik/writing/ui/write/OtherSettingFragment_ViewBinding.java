/*
 * Looks up the RecyclerView with id rv_write_other_setting in the source view, stores it in
 * OtherSettingFragment's mRvSetting, and sets that field back to null on unbind.
 */
package com.weltevik.writing.ui.write;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class OtherSettingFragment_ViewBinding implements Unbinder {
  private OtherSettingFragment target;

  @UiThread public OtherSettingFragment_ViewBinding(OtherSettingFragment target, View source) {
    this.target = target;

    target.mRvSetting =
        Utils.findRequiredViewAsType(source, R.id.rv_write_other_setting, "field 'mRvSetting'",
            RecyclerView.class);
  }

  @Override @CallSuper public void unbind() {
    OtherSettingFragment target = this.target;
    // Unbinding can happen only once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSetting = null;
  }
}
