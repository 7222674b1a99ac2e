/*
 * Binds SearchActivity's twelve annotated view fields to views in the given source view and clears
 * them again on unbind. Unlike ZhishuFragment's binding, it attaches no click listeners, so unbind
 * has only fields to clear.
 */
package com.weltevik.writing.ui.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.SearchEditText;
import com.weltevik.writing.widgets.tag.TagGroup;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the flag that detects a second
   * unbind.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked: a missing id, or a view of another class, throws,
    // and the quoted field name appears in the error message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", SearchEditText.class);
    target.mLLHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'mLLHotSearch'", LinearLayout.class);
    target.mTagHotSearch = Utils.findRequiredViewAsType(source, R.id.tg_search_hot, "field 'mTagHotSearch'", TagGroup.class);
    target.mLLSearchUser = Utils.findRequiredViewAsType(source, R.id.ll_search_user, "field 'mLLSearchUser'", LinearLayout.class);
    target.mLLSearchBook = Utils.findRequiredViewAsType(source, R.id.ll_search_book, "field 'mLLSearchBook'", LinearLayout.class);
    target.mLLSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'mLLSearchBar'", LinearLayout.class);
    target.mTvSearchUser = Utils.findRequiredViewAsType(source, R.id.tv_search_user, "field 'mTvSearchUser'", TextView.class);
    target.mTvSearchBook = Utils.findRequiredViewAsType(source, R.id.tv_search_book, "field 'mTvSearchBook'", TextView.class);
    target.mTvSearchBar = Utils.findRequiredViewAsType(source, R.id.tv_search_bar, "field 'mTvSearchBar'", TextView.class);
    target.mRvSearchUser = Utils.findRequiredViewAsType(source, R.id.rv_search_user, "field 'mRvSearchUser'", RecyclerView.class);
    target.mRvSearchBook = Utils.findRequiredViewAsType(source, R.id.rv_search_book, "field 'mRvSearchBook'", RecyclerView.class);
    target.mRvSearchBar = Utils.findRequiredViewAsType(source, R.id.rv_search_bar, "field 'mRvSearchBar'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind twice throws here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field on the activity is null, so activity code that runs later
    // must not use them.
    target.mEtSearch = null;
    target.mLLHotSearch = null;
    target.mTagHotSearch = null;
    target.mLLSearchUser = null;
    target.mLLSearchBook = null;
    target.mLLSearchBar = null;
    target.mTvSearchUser = null;
    target.mTvSearchBook = null;
    target.mTvSearchBar = null;
    target.mRvSearchUser = null;
    target.mRvSearchBook = null;
    target.mRvSearchBar = null;
  }
}
