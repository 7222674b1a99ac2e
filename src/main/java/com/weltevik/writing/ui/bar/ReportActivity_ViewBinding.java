/*
 * Connects ReportActivity's @BindView fields to views found under a source view, and clears them
 * again. The constructor looks up the three views by id with Butterknife's findRequiredViewAsType,
 * which throws if a view is missing or has another type. unbind drops the activity's view
 * references.
 */
package com.weltevik.writing.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.mRvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'mRvReport'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_report_content, "field 'mEtContent'", EditText.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_report_commit, "field 'mTvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind reaches this null check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvReport = null;
    target.mEtContent = null;
    target.mTvCommit = null;
  }
}
