/*
 * Connects an OriginalClassificationLayout to its inflated children. The constructor assigns the
 * seven view fields and attaches debounced click listeners: the three gender views call male and
 * the classify control calls classify. References to the four clicked views are kept here so
 * unbind can remove their listeners after clearing the target's fields. After the first unbind the
 * target is null, and a second call throws IllegalStateException.
 */
package com.weltevik.writing.widgets;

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

public class OriginalClassificationLayout_ViewBinding implements Unbinder {
  private OriginalClassificationLayout target;

  /**
   * These references exist only so unbind can detach the listeners, because the target's fields
   * are already null by that point.
   */
  private View genderAllView;
  private View genderMaleView;
  private View genderFemaleView;
  private View classifyCtrlView;

  @UiThread
  public OriginalClassificationLayout_ViewBinding(final OriginalClassificationLayout target,
      View source) {
    this.target = target;

    target.mTvSortByPopularity = Utils.findRequiredViewAsType(source, R.id.tv_sort_by_popularity, "field 'mTvSortByPopularity'", TextView.class);
    target.mTvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'mTvClassify'", TextView.class);
    target.mIvClassify = Utils.findRequiredViewAsType(source, R.id.iv_classify, "field 'mIvClassify'", ImageView.class);
    View view;
    // The view is fetched untyped first because it also receives a click listener. castView then
    // checks that it is a TextView before the field is set, and fails on a wrong type.
    view = Utils.findRequiredView(source, R.id.tv_gender_all, "field 'mTvGenderAll' and method 'male'");
    target.mTvGenderAll = Utils.castView(view, R.id.tv_gender_all, "field 'mTvGenderAll'", TextView.class);
    genderAllView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run its
    // re-enable step, so a quick double tap reaches male once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.male(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender_male, "field 'mTvGenderMale' and method 'male'");
    target.mTvGenderMale = Utils.castView(view, R.id.tv_gender_male, "field 'mTvGenderMale'", TextView.class);
    genderMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.male(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender_female, "field 'mTvGenderFemale' and method 'male'");
    target.mTvGenderFemale = Utils.castView(view, R.id.tv_gender_female, "field 'mTvGenderFemale'", TextView.class);
    genderFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.male(p0);
      }
    });
    target.mLLClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'mLLClassify'", LinearLayout.class);
    // The layout class has no field for ll_classify_ctrl, so only its click listener is set up.
    view = Utils.findRequiredView(source, R.id.ll_classify_ctrl, "method 'classify'");
    classifyCtrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classify(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalClassificationLayout target = this.target;
    // Reading the target first lets a second unbind be rejected before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSortByPopularity = null;
    target.mTvClassify = null;
    target.mIvClassify = null;
    target.mTvGenderAll = null;
    target.mTvGenderMale = null;
    target.mTvGenderFemale = null;
    target.mLLClassify = null;

    // Removing the listeners stops the child views from holding the layout through the anonymous
    // listeners.
    genderAllView.setOnClickListener(null);
    genderAllView = null;
    genderMaleView.setOnClickListener(null);
    genderMaleView = null;
    genderFemaleView.setOnClickListener(null);
    genderFemaleView = null;
    classifyCtrlView.setOnClickListener(null);
    classifyCtrlView = null;
  }
}
