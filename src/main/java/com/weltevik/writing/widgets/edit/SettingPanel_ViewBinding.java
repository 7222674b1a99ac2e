/*
 * Binds SettingPanel to its layout in the ButterKnife manner. The constructor looks up each
 * required view by id in source and stores it in the panel's fields. It also gives the three
 * clickable views debouncing listeners that call the panel's click methods. unbind nulls those
 * fields, removes the listeners and can succeed only once.
 */
package com.weltevik.writing.widgets.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class SettingPanel_ViewBinding implements Unbinder {
  private SettingPanel target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View systemBrightnessView;
  private View underlineView;
  private View autoColorView;

  @UiThread
  public SettingPanel_ViewBinding(SettingPanel target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.mRvTextColor = Utils.findRequiredViewAsType(source, R.id.rv_write_text_color, "field 'mRvTextColor'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_write_system_brightness, "field 'mTvSystemBrightness' and method 'systemBrightness'");
    target.mTvSystemBrightness = Utils.castView(view, R.id.tv_write_system_brightness, "field 'mTvSystemBrightness'", TextView.class);
    systemBrightnessView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after one is handled,
    // so a fast double tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.systemBrightness(p0);
      }
    });
    target.mSbBrightness = Utils.findRequiredViewAsType(source, R.id.seekbar_write_brightness, "field 'mSbBrightness'", AppCompatSeekBar.class);
    target.mSbFontSize = Utils.findRequiredViewAsType(source, R.id.seekbar_write_font, "field 'mSbFontSize'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_panel_font_color_auto, "field 'mTvAutoColor' and method 'autoColor'");
    target.mTvAutoColor = Utils.castView(view, R.id.tv_panel_font_color_auto, "field 'mTvAutoColor'", TextView.class);
    autoColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_panel_underline, "field 'mTvUnderline' and method 'underline'");
    target.mTvUnderline = Utils.castView(view, R.id.tv_panel_underline, "field 'mTvUnderline'", TextView.class);
    underlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.underline(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPanel target = this.target;
    // target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTextColor = null;
    target.mTvSystemBrightness = null;
    target.mSbBrightness = null;
    target.mSbFontSize = null;
    target.mTvAutoColor = null;
    target.mTvUnderline = null;

    // Removing the listeners stops the views from holding the panel through the anonymous
    // listeners.
    systemBrightnessView.setOnClickListener(null);
    systemBrightnessView = null;
    autoColorView.setOnClickListener(null);
    autoColorView = null;
    underlineView.setOnClickListener(null);
    underlineView = null;
  }
}
