/*
 * ButterKnife binder for ReadSettingActivity: the constructor finds the required
 * sb_read_volume_page SwitchButton and assigns it to mSbVolumePage, and unbind nulls that field
 * and the target reference.
 */
package com.weltevik.writing.ui.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.SwitchButton;

public class ReadSettingActivity_ViewBinding implements Unbinder {
  private ReadSettingActivity target;

  @UiThread
  public ReadSettingActivity_ViewBinding(ReadSettingActivity target, View source) {
    this.target = target;

    target.mSbVolumePage = Utils.findRequiredViewAsType(source, R.id.sb_read_volume_page, "field 'mSbVolumePage'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadSettingActivity target = this.target;
    // Unbinding twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbVolumePage = null;
  }
}
