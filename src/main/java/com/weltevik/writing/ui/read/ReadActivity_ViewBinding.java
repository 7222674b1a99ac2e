/*
 * Connects a ReadActivity to the views of its inflated layout. The constructor looks up each
 * required view by resource id, stores typed references in the activity's fields, and attaches
 * click listeners that forward to the activity's handler methods. Every view that gets a listener
 * is also kept in one of this class's own View fields, because unbind needs those references to
 * detach the listeners after it has cleared the activity's fields. The constructor must run on the
 * UI thread once the layout exists, and unbind may be called only once; a second call throws
 * IllegalStateException.
 */
package com.weltevik.writing.ui.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.ProgressSeekBar;
import com.weltevik.writing.widgets.read.ReadView;

public class ReadActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it, and unbind nulls it first, so a null value marks
   * a repeated unbind.
   */
  private ReadActivity target;

  /**
   * Each viewXxx field holds a view that was given a click listener, including views with no
   * matching field on the activity, so that unbind can clear that listener later.
   */
  private View viewBack;

  private View viewCollect;

  private View viewShare;

  private View viewNightMode;

  private View viewSetting;

  private View viewSystemBrightness;

  private View viewLandscape;

  private View viewTraditional;

  private View viewDensityLevel1;

  private View viewDensityLevel2;

  private View viewDensityLevel3;

  private View viewSlideFollow;

  private View viewSlideOverlap;

  private View viewGift;

  private View viewBrightnessPlus;

  private View viewBrightnessMinus;

  private View viewCatalog;

  private View viewFontMinus;

  private View viewFontPlus;

  private View viewFonts;

  private View viewMoreSetting;

  private View viewBar;

  private View viewPreChapter;

  private View viewNextChapter;

  private View viewChapterBack;

  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field where
    // there is one, saved in the matching viewXxx field, and given its listener.
    View view;
    target.mRlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_book_read_top, "field 'mRlTopBar'", RelativeLayout.class);
    target.mLLBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_book_read_bottom, "field 'mLLBottomBar'", LinearLayout.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType when the
    // same view also needs a listener, so the untyped View can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_read_back, "field 'mTvBack' and method 'back'");
    target.mTvBack = Utils.castView(view, R.id.tv_read_back, "field 'mTvBack'", TextView.class);
    viewBack = view;
    // DebouncingOnClickListener suppresses a click that arrives before the previous one has been
    // handled, so a double tap runs back() only once. The listener captures the constructor's
    // target parameter, not the field, so nulling the field in unbind does not stop it; only
    // removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_collect, "field 'mIvCollect' and method 'collect'");
    target.mIvCollect = Utils.castView(view, R.id.iv_read_collect, "field 'mIvCollect'", ImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Handlers that take a View, such as collect(v), receive the clicked view itself; handlers
        // declared without one, such as back(), are called with no argument.
        target.collect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_share, "field 'mIvShare' and method 'share'");
    target.mIvShare = Utils.castView(view, R.id.iv_read_share, "field 'mIvShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share(v);
      }
    });
    // mReadView is only stored and gets no listener, so it has no viewXxx field and unbind just
    // nulls it on the activity.
    target.mReadView = Utils.findRequiredViewAsType(source, R.id.book_read_view, "field 'mReadView'", ReadView.class);
    view = Utils.findRequiredView(source, R.id.tv_read_night_mode, "field 'mTvNightMode' and method 'toggleNightMode'");
    target.mTvNightMode = Utils.castView(view, R.id.tv_read_night_mode, "field 'mTvNightMode'", TextView.class);
    viewNightMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleNightMode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_read_setting, "field 'mTvSettings' and method 'setting'");
    target.mTvSettings = Utils.castView(view, R.id.tv_book_read_setting, "field 'mTvSettings'", TextView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
    target.mLLSettings = Utils.findRequiredViewAsType(source, R.id.ll_book_read_setting, "field 'mLLSettings'", LinearLayout.class);
    target.mRvBgColor = Utils.findRequiredViewAsType(source, R.id.rv_read_bg_color, "field 'mRvBgColor'", RecyclerView.class);
    target.mTvFontSize = Utils.findRequiredViewAsType(source, R.id.tv_book_read_font, "field 'mTvFontSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_read_system_brightness, "field 'mTvSystemBrightness' and method 'toggleUseSystemBrightness'");
    target.mTvSystemBrightness = Utils.castView(view, R.id.tv_read_system_brightness, "field 'mTvSystemBrightness'", TextView.class);
    viewSystemBrightness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleUseSystemBrightness();
      }
    });
    // The brightness seek bar is stored without a listener here; the plus and minus views bound
    // further down call adjustBrightness instead.
    target.mSbBrightness = Utils.findRequiredViewAsType(source, R.id.seekbar_read_brightness, "field 'mSbBrightness'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_read_landscape, "field 'mTvLandscape' and method 'toggleLandscape'");
    target.mTvLandscape = Utils.castView(view, R.id.iv_read_landscape, "field 'mTvLandscape'", ImageView.class);
    viewLandscape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleLandscape();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_traditional, "field 'mTvTraditional' and method 'changeTraditional'");
    target.mTvTraditional = Utils.castView(view, R.id.tv_read_traditional, "field 'mTvTraditional'", TextView.class);
    viewTraditional = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTraditional();
      }
    });
    // All three density views call adjustDensity(v), so the handler has to tell them apart by the
    // view it receives. The same holds for changeSlideMode, adjustBrightness, adjustFontSize and
    // jumpChapter, which each serve two views.
    view = Utils.findRequiredView(source, R.id.iv_read_density_level1, "field 'mIvDensityLevel1' and method 'adjustDensity'");
    target.mIvDensityLevel1 = Utils.castView(view, R.id.iv_read_density_level1, "field 'mIvDensityLevel1'", ImageView.class);
    viewDensityLevel1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adjustDensity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_density_level2, "field 'mIvDensityLevel2' and method 'adjustDensity'");
    target.mIvDensityLevel2 = Utils.castView(view, R.id.iv_read_density_level2, "field 'mIvDensityLevel2'", ImageView.class);
    viewDensityLevel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adjustDensity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_density_level3, "field 'mIvDensityLevel3' and method 'adjustDensity'");
    target.mIvDensityLevel3 = Utils.castView(view, R.id.iv_read_density_level3, "field 'mIvDensityLevel3'", ImageView.class);
    viewDensityLevel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adjustDensity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_slide_follow, "field 'mTvSlideFollow' and method 'changeSlideMode'");
    target.mTvSlideFollow = Utils.castView(view, R.id.tv_read_slide_follow, "field 'mTvSlideFollow'", TextView.class);
    viewSlideFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeSlideMode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_slide_overlap, "field 'mTvSlideOverlap' and method 'changeSlideMode'");
    target.mTvSlideOverlap = Utils.castView(view, R.id.tv_read_slide_overlap, "field 'mTvSlideOverlap'", TextView.class);
    viewSlideOverlap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeSlideMode(v);
      }
    });
    // The chapter progress seek bar, progress layout and back-tip views are only stored; this
    // class sets no listeners on them.
    target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.seekbar_chapter_progress, "field 'mSbChapterProgress'", ProgressSeekBar.class);
    target.mRlReadProgress = Utils.findRequiredViewAsType(source, R.id.rl_book_read_progress, "field 'mRlReadProgress'", RelativeLayout.class);
    target.mRlBackTips = Utils.findRequiredViewAsType(source, R.id.rl_read_back_tips, "field 'mRlBackTips'", RelativeLayout.class);
    target.mTvBackTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_read_back_title, "field 'mTvBackTipsTitle'", TextView.class);
    target.mTvBackTipsCount = Utils.findRequiredViewAsType(source, R.id.tv_read_back_count, "field 'mTvBackTipsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_read_gift, "field 'mFabGift' and method 'giveGift'");
    target.mFabGift = Utils.castView(view, R.id.fab_read_gift, "field 'mFabGift'", ImageButton.class);
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.giveGift(v);
      }
    });
    // From here on, each view is bound only for its click handler. The activity has no field for
    // it, so a plain View lookup is enough, and this class's field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.iv_read_brightness_plus, "method 'adjustBrightness'");
    viewBrightnessPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adjustBrightness(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_brightness_minus, "method 'adjustBrightness'");
    viewBrightnessMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adjustBrightness(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_catalog, "method 'catalog'");
    viewCatalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.catalog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_read_font_minus, "method 'adjustFontSize'");
    viewFontMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adjustFontSize(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_read_font_plus, "method 'adjustFontSize'");
    viewFontPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adjustFontSize(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_fonts, "method 'selectFonts'");
    viewFonts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectFonts();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_more_setting, "method 'moreSetting'");
    viewMoreSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_read_bar, "method 'bar'");
    viewBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_pre_chapter, "method 'jumpChapter'");
    viewPreChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpChapter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_next_chapter, "method 'jumpChapter'");
    viewNextChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpChapter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_chapter_back, "method 'backChapter'");
    viewChapterBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backChapter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadActivity target = this.target;
    // Throwing here stops a repeated call before it reaches the listener views. Those views are
    // already null after the first call and would otherwise cause a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so the check above fails on any later call even
    // if a step below throws.
    this.target = null;

    // Once these fields are nulled, the activity no longer holds the views. Code in the activity
    // that reads them after unbind gets null.
    target.mRlTopBar = null;
    target.mLLBottomBar = null;
    target.mTvBack = null;
    target.mIvCollect = null;
    target.mIvShare = null;
    target.mReadView = null;
    target.mTvNightMode = null;
    target.mTvSettings = null;
    target.mLLSettings = null;
    target.mRvBgColor = null;
    target.mTvFontSize = null;
    target.mTvSystemBrightness = null;
    target.mSbBrightness = null;
    target.mTvLandscape = null;
    target.mTvTraditional = null;
    target.mIvDensityLevel1 = null;
    target.mIvDensityLevel2 = null;
    target.mIvDensityLevel3 = null;
    target.mTvSlideFollow = null;
    target.mTvSlideOverlap = null;
    target.mSbChapterProgress = null;
    target.mRlReadProgress = null;
    target.mRlBackTips = null;
    target.mTvBackTipsTitle = null;
    target.mTvBackTipsCount = null;
    target.mFabGift = null;

    // Each listener holds the activity, so it is removed before the reference is dropped;
    // otherwise a view that outlives this binding could still call the activity's handlers.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewNightMode.setOnClickListener(null);
    viewNightMode = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewSystemBrightness.setOnClickListener(null);
    viewSystemBrightness = null;
    viewLandscape.setOnClickListener(null);
    viewLandscape = null;
    viewTraditional.setOnClickListener(null);
    viewTraditional = null;
    viewDensityLevel1.setOnClickListener(null);
    viewDensityLevel1 = null;
    viewDensityLevel2.setOnClickListener(null);
    viewDensityLevel2 = null;
    viewDensityLevel3.setOnClickListener(null);
    viewDensityLevel3 = null;
    viewSlideFollow.setOnClickListener(null);
    viewSlideFollow = null;
    viewSlideOverlap.setOnClickListener(null);
    viewSlideOverlap = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewBrightnessPlus.setOnClickListener(null);
    viewBrightnessPlus = null;
    viewBrightnessMinus.setOnClickListener(null);
    viewBrightnessMinus = null;
    viewCatalog.setOnClickListener(null);
    viewCatalog = null;
    viewFontMinus.setOnClickListener(null);
    viewFontMinus = null;
    viewFontPlus.setOnClickListener(null);
    viewFontPlus = null;
    viewFonts.setOnClickListener(null);
    viewFonts = null;
    viewMoreSetting.setOnClickListener(null);
    viewMoreSetting = null;
    viewBar.setOnClickListener(null);
    viewBar = null;
    viewPreChapter.setOnClickListener(null);
    viewPreChapter = null;
    viewNextChapter.setOnClickListener(null);
    viewNextChapter = null;
    viewChapterBack.setOnClickListener(null);
    viewChapterBack = null;
  }
}
