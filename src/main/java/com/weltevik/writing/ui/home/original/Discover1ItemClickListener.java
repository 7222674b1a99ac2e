/*
 * Adapts a Discover1Fragment to OnItemClickListener: each item click is passed on to
 * onMaleClassSelected with the same view and position.
 */
package com.weltevik.writing.ui.home.original;

import android.view.View;

import com.weltevik.writing.bean.support.Classification;
import com.weltevik.writing.support.OnItemClickListener;

final class Discover1ItemClickListener implements OnItemClickListener {
  private final Discover1Fragment fragment;

  private Discover1ItemClickListener(Discover1Fragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemClickListener of(Discover1Fragment fragment) {
    return new Discover1ItemClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, int position, Object item) {
    // The item must be a Classification; any other type makes this cast throw ClassCastException.
    fragment.onMaleClassSelected(view, position, (Classification) item);
  }
}
