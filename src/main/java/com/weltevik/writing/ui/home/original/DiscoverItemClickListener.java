/*
 * Adapts a DiscoverFragment to OnItemClickListener, forwarding each item click with its view and
 * position to onMaleMoreClicked.
 */
package com.weltevik.writing.ui.home.original;

import android.view.View;

import com.weltevik.writing.bean.support.Classification;
import com.weltevik.writing.support.OnItemClickListener;

final class DiscoverItemClickListener implements OnItemClickListener {
  private final DiscoverFragment fragment;

  private DiscoverItemClickListener(DiscoverFragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemClickListener of(DiscoverFragment fragment) {
    return new DiscoverItemClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, int position, Object item) {
    // Items must be Classification instances; anything else fails this cast with
    // ClassCastException.
    fragment.onMaleMoreClicked(view, position, (Classification) item);
  }
}
