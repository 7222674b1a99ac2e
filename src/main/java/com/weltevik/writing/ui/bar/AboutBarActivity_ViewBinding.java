/*
 * Binds the activity's view fields to views found by id under the given root, and clears them
 * again on unbind. The constructor must run before the activity touches those fields. unbind works
 * once, since it nulls its own target and a second call throws.
 */
package com.weltevik.writing.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class AboutBarActivity_ViewBinding implements Unbinder {
  private AboutBarActivity target;

  @UiThread
  public AboutBarActivity_ViewBinding(AboutBarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, and its message names the field.
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_about_bar_top, "field 'mLlTop'", LinearLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_about_bar_cover, "field 'mIvCover'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_about_bar_name, "field 'mTvName'", TextView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_about_bar_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTvPostsCount = Utils.findRequiredViewAsType(source, R.id.tv_about_bar_posts_count, "field 'mTvPostsCount'", TextView.class);
    target.mTvBooksCount = Utils.findRequiredViewAsType(source, R.id.tv_about_bar_books_count, "field 'mTvBooksCount'", TextView.class);
    target.mTvBrief = Utils.findRequiredViewAsType(source, R.id.tv_about_bar_brief, "field 'mTvBrief'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutBarActivity target = this.target;
    // Guards against a second unbind, after target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the bound views.
    target.mLlTop = null;
    target.mIvCover = null;
    target.mTvName = null;
    target.mTvFansCount = null;
    target.mTvPostsCount = null;
    target.mTvBooksCount = null;
    target.mTvBrief = null;
  }
}
