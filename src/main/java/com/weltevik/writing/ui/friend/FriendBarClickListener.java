/*
 * Passes item clicks to the wrapped FriendBarsFragment's onBarClick with the view and position
 * unchanged; the item object is cast to SimpleBarData, so an object of any other non-null type
 * throws ClassCastException.
 */
package com.weltevik.writing.ui.friend;

import android.view.View;

import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.support.OnItemClickListener;

final class FriendBarClickListener
    implements OnItemClickListener {
  private final FriendBarsFragment fragment;

  private FriendBarClickListener(FriendBarsFragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemClickListener create(FriendBarsFragment fragment) {
    return new FriendBarClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, int position, Object obj) {
    fragment.onBarClick(view, position, (SimpleBarData) obj);
  }
}
