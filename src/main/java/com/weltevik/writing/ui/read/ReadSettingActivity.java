/*
 * Settings screen with one volume-page switch: initViews sets it from SettingsPrefs, and changes
 * are saved through the shared ReadSettingCheckListener, which calls setVolumePage. start opens
 * the screen with startActivityForResult using the caller's request code.
 */
package com.weltevik.writing.ui.read;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.local.SettingsPrefs;
import com.weltevik.writing.widgets.SwitchButton;

/**
 * 阅读设置
 */
public class ReadSettingActivity extends BaseSwipeBackActivity {

  @BindView(R.id.sb_read_volume_page)
  SwitchButton mSbVolumePage;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_read_setting;
  }

  @Override
  protected String getTitleText() {
    return "阅读设置";
  }

  @Override
  protected void initViews() {
    mSbVolumePage.setChecked(SettingsPrefs.isVolumePage());
    // setChecked runs before the listener is attached, so restoring the saved state does not write
    // it back.
    mSbVolumePage.setOnCheckedChangeListener(ReadSettingCheckListener.getInstance());
  }

  public static void start(Activity activity, int requestCode) {
    activity.startActivityForResult(new Intent(activity, ReadSettingActivity.class), requestCode);
  }

  static void setVolumePage(CompoundButton view, boolean checked) {
    SettingsPrefs.setVolumePageEnabled(checked);
  }
}
