/*
 * Adapts a Discover1Fragment to OnItemClickListener, passing each item click on to
 * onFemaleClassSelected with the same view and position.
 */
package com.weltevik.writing.ui.home.original;

import android.view.View;

import com.weltevik.writing.bean.support.Classification;
import com.weltevik.writing.support.OnItemClickListener;

final class Discover1ItemLongClickListener implements OnItemClickListener {
  private final Discover1Fragment fragment;

  private Discover1ItemLongClickListener(Discover1Fragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemClickListener of(Discover1Fragment fragment) {
    return new Discover1ItemLongClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, int position, Object item) {
    // A non-Classification item makes this cast throw ClassCastException before the fragment is
    // called.
    fragment.onFemaleClassSelected(view, position, (Classification) item);
  }
}
