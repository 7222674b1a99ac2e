/*
 * Connects AuthorActivity's annotated fields and click methods to the views under a given root.
 * The constructor looks up each view by id, casts it to the field's type and assigns it. The two
 * clickable views get debouncing listeners that call newAuthorFollow and settledAuthor. unbind
 * reverses this by clearing the fields and removing both listeners, and it may run only once.
 */
package com.weltevik.writing.ui.home.author;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.looper.CircleIndicator;
import com.weltevik.looper.LoopViewPager;
import com.weltevik.writing.R;

public class AuthorActivity_ViewBinding implements Unbinder {
  private AuthorActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View newAuthorFollowView;

  private View settledAuthorView;

  @UiThread
  public AuthorActivity_ViewBinding(final AuthorActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, and the description string names the field in the error raised
    // when the id is missing or the view has the wrong type.
    target.mNsvAuthor = Utils.findRequiredViewAsType(source, R.id.nsv_author, "field 'mNsvAuthor'", NestedScrollView.class);
    target.mLvpBanner = Utils.findRequiredViewAsType(source, R.id.vp_author_banner, "field 'mLvpBanner'", LoopViewPager.class);
    target.mCiBanner = Utils.findRequiredViewAsType(source, R.id.ci_author_banner, "field 'mCiBanner'", CircleIndicator.class);
    target.mIvNewAuthor = Utils.findRequiredViewAsType(source, R.id.iv_author_new, "field 'mIvNewAuthor'", ImageView.class);
    target.mTvNewAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_new_name, "field 'mTvNewAuthorName'", TextView.class);
    target.mTvNewAuthorBooks = Utils.findRequiredViewAsType(source, R.id.tv_author_new_books, "field 'mTvNewAuthorBooks'", TextView.class);
    target.mTvNewAuthorBrief = Utils.findRequiredViewAsType(source, R.id.tv_author_new_brief, "field 'mTvNewAuthorBrief'", TextView.class);
    // This view backs both a field and a click method, so it is looked up once and then cast, and
    // its description names both.
    view = Utils.findRequiredView(source, R.id.tv_author_new_follow, "field 'mTvNewAuthorFollow' and method 'newAuthorFollow'");
    target.mTvNewAuthorFollow = Utils.castView(view, R.id.tv_author_new_follow, "field 'mTvNewAuthorFollow'", TextView.class);
    newAuthorFollowView = view;
    // The debouncing listener filters out rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView to fill newAuthorFollow's parameter.
        target.newAuthorFollow(Utils.<TextView>castParam(p0, "doClick", 0, "newAuthorFollow", 0, TextView.class));
      }
    });
    target.mCvNew = Utils.findRequiredViewAsType(source, R.id.cv_author_interview, "field 'mCvNew'", CardView.class);
    target.mIvInterview = Utils.findRequiredViewAsType(source, R.id.iv_author_interview, "field 'mIvInterview'", ImageView.class);
    target.mTvInterviewAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author_interview_name, "field 'mTvInterviewAuthor'", TextView.class);
    target.mTvInterviewContent = Utils.findRequiredViewAsType(source, R.id.tv_author_interview_content, "field 'mTvInterviewContent'", TextView.class);
    target.mRvInterviewBooks = Utils.findRequiredViewAsType(source, R.id.rv_author_interview_books, "field 'mRvInterviewBooks'", RecyclerView.class);
    target.mRVAuthors = Utils.findRequiredViewAsType(source, R.id.rv_author_settled, "field 'mRVAuthors'", RecyclerView.class);
    // tv_settled_author has a click method but no field, so the view is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_settled_author, "method 'settledAuthor'");
    settledAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settledAuthor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorActivity target = this.target;
    // A second unbind throws, because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNsvAuthor = null;
    target.mLvpBanner = null;
    target.mCiBanner = null;
    target.mIvNewAuthor = null;
    target.mTvNewAuthorName = null;
    target.mTvNewAuthorBooks = null;
    target.mTvNewAuthorBrief = null;
    target.mTvNewAuthorFollow = null;
    target.mCvNew = null;
    target.mIvInterview = null;
    target.mTvInterviewAuthor = null;
    target.mTvInterviewContent = null;
    target.mRvInterviewBooks = null;
    target.mRVAuthors = null;

    // Removing the listeners stops the views from reaching the activity through the click
    // callbacks after unbinding.
    newAuthorFollowView.setOnClickListener(null);
    newAuthorFollowView = null;
    settledAuthorView.setOnClickListener(null);
    settledAuthorView = null;
  }
}
