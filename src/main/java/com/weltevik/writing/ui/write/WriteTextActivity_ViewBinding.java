/*
 * Connects the editor activity's view fields and click handlers to its layout. The constructor
 * looks up each view by id; ButterKnife's required lookups throw if a view is missing or has the
 * wrong type. Clickable views are also kept in private fields, each wrapped in a debouncing
 * listener that forwards to one activity method, so that unbind can later detach every listener
 * and clear every activity field. unbind must run at most once: a second call throws, because the
 * target is cleared on the first.
 */
package com.weltevik.writing.ui.write;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.WriteToolbar;
import com.weltevik.writing.widgets.edit.RichEditText;
import com.weltevik.writing.widgets.edit.SettingPanel;

public class WriteTextActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks a binding that has already
   * been released.
   */
  private WriteTextActivity target;

  /**
   * Each of these fields holds a bound clickable view only so unbind can remove its listener; the
   * view fields on the activity itself are nulled there as well.
   */
  private View backwardView;

  private View forwardView;

  private View saveView;

  private View menuView;

  private View settingView;

  private View keyboardView;

  private View cloudView;

  private View boldView;

  private View italicView;

  private View underlineView;

  private View composingView;

  private View fontAddView;

  private View fontReduceView;

  @UiThread
  public WriteTextActivity_ViewBinding(WriteTextActivity target, View source) {
    this.target = target;

    // Views that need no click handler are looked up and cast in one step.
    target.mTvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_write_word_count, "field 'mTvWordCount'", TextView.class);
    target.mTvLastSaveTime = Utils.findRequiredViewAsType(source, R.id.tv_write_last_save_time, "field 'mTvLastSaveTime'", TextView.class);
    target.mEtWrite = Utils.findRequiredViewAsType(source, R.id.et_write_text, "field 'mEtWrite'", RichEditText.class);
    target.mLlWriteToolbar = Utils.findRequiredViewAsType(source, R.id.ll_write_toolbar, "field 'mLlWriteToolbar'", LinearLayout.class);
    View view;
    // For views that are both a field and a click target, the lookup and the cast are split so one
    // view reference serves the field, the stored handle and the listener.
    view = Utils.findRequiredView(source, R.id.iv_write_menu_setting, "field 'mIvPanel' and method 'toggleSettingPanel'");
    target.mIvPanel = Utils.castView(view, R.id.iv_write_menu_setting, "field 'mIvPanel'", ImageView.class);
    settingView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleSettingPanel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_write_menu_keyboard, "field 'mIvKeyboard' and method 'toggleKeyboard'");
    target.mIvKeyboard = Utils.castView(view, R.id.iv_write_menu_keyboard, "field 'mIvKeyboard'", ImageView.class);
    keyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleKeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_write_menu_cloud, "field 'mIvCloud' and method 'cloudSync'");
    target.mIvCloud = Utils.castView(view, R.id.iv_write_menu_cloud, "field 'mIvCloud'", ImageView.class);
    cloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cloudSync();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_write_menu_bold, "field 'mIvBoldType' and method 'toggleBoldType'");
    target.mIvBoldType = Utils.castView(view, R.id.iv_write_menu_bold, "field 'mIvBoldType'", ImageView.class);
    boldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleBoldType();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_write_menu_italic, "field 'mIvItalicType' and method 'toggleItalicType'");
    target.mIvItalicType = Utils.castView(view, R.id.iv_write_menu_italic, "field 'mIvItalicType'", ImageView.class);
    italicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleItalicType();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_write_menu_underline, "field 'mIvUnderline' and method 'toggleUnderline'");
    target.mIvUnderline = Utils.castView(view, R.id.iv_write_menu_underline, "field 'mIvUnderline'", ImageView.class);
    underlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleUnderline();
      }
    });
    target.mWriteToolbar = Utils.findRequiredViewAsType(source, R.id.write_toolbar, "field 'mWriteToolbar'", WriteToolbar.class);
    target.mSettingPanel = Utils.findRequiredViewAsType(source, R.id.sp_write_panel, "field 'mSettingPanel'", SettingPanel.class);
    view = Utils.findRequiredView(source, R.id.iv_write_menu_backward, "method 'backward'");
    backwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backward();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_write_menu_forward, "method 'forward'");
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forward();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_write_menu_save, "method 'saveLocal'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveLocal();
      }
    });
    // The clicked view is passed on because showMenuWindow uses it as the dialog's anchor.
    view = Utils.findRequiredView(source, R.id.iv_write_menu, "method 'showMenuWindow'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMenuWindow(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_write_menu_composing, "method 'composing'");
    composingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.composing();
      }
    });
    // The font-add and font-reduce buttons share adjustTextSize, which tells them apart by the id
    // of the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_write_menu_font_add, "method 'adjustTextSize'");
    fontAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adjustTextSize(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_write_menu_font_reduce, "method 'adjustTextSize'");
    fontReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adjustTextSize(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteTextActivity target = this.target;
    // Releasing twice is an error; the target is captured locally and cleared before the fields
    // are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWordCount = null;
    // After this, the activity's last-save label is null, which refreshSaveTimeLabel checks for
    // before writing to it.
    target.mTvLastSaveTime = null;
    target.mEtWrite = null;
    target.mLlWriteToolbar = null;
    target.mIvPanel = null;
    target.mIvKeyboard = null;
    target.mIvCloud = null;
    target.mIvBoldType = null;
    target.mIvItalicType = null;
    target.mIvUnderline = null;
    target.mWriteToolbar = null;
    target.mSettingPanel = null;

    // Listeners are removed so the views no longer hold references to the activity through their
    // handlers.
    settingView.setOnClickListener(null);
    settingView = null;
    keyboardView.setOnClickListener(null);
    keyboardView = null;
    cloudView.setOnClickListener(null);
    cloudView = null;
    boldView.setOnClickListener(null);
    boldView = null;
    italicView.setOnClickListener(null);
    italicView = null;
    underlineView.setOnClickListener(null);
    underlineView = null;
    backwardView.setOnClickListener(null);
    backwardView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    composingView.setOnClickListener(null);
    composingView = null;
    fontAddView.setOnClickListener(null);
    fontAddView = null;
    fontReduceView.setOnClickListener(null);
    fontReduceView = null;
  }
}
