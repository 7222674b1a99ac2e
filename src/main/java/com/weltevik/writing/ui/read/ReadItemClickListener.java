/*
 * Forwards item clicks to ReadActivity.applyBgColor, passing the clicked view and position and
 * unboxing the item data as an Integer.
 */
package com.weltevik.writing.ui.read;

import android.view.View;

import com.weltevik.writing.support.OnItemClickListener;

final class ReadItemClickListener implements OnItemClickListener {
  private final ReadActivity activity;

  private ReadItemClickListener(ReadActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener create(ReadActivity activity) {
    return new ReadItemClickListener(activity);
  }

  @Override
  public void onItemClick(View view, int position, Object data) {
    // Unboxing throws NullPointerException if the item data is null.
    activity.applyBgColor(view, position, (Integer) data);
  }
}
