/*
 * Adapts a DiscoverFragment to OnItemClickListener, forwarding each item click with its view and
 * position to onFemaleMoreClicked.
 */
package com.weltevik.writing.ui.home.original;

import android.view.View;

import com.weltevik.writing.bean.support.Classification;
import com.weltevik.writing.support.OnItemClickListener;

final class DiscoverItemLongClickListener implements OnItemClickListener {
  private final DiscoverFragment fragment;

  private DiscoverItemLongClickListener(DiscoverFragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemClickListener of(DiscoverFragment fragment) {
    return new DiscoverItemLongClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, int position, Object item) {
    // Items must be Classification instances; anything else fails this cast with
    // ClassCastException.
    fragment.onFemaleMoreClicked(view, position, (Classification) item);
  }
}
