/*
 * Turns a View click into a call to BrowserActivity.onBackClicked, and holds the activity for as
 * long as the listener stays attached. create() is the only way to build one.
 */
package com.weltevik.writing.ui.common;

import android.view.View;

final class BrowserClickListener implements View.OnClickListener {
  private final BrowserActivity activity;

  private BrowserClickListener(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View p0) {
    activity.onBackClicked(p0);
  }

  public static View.OnClickListener create(BrowserActivity activity) {
    return new BrowserClickListener(activity);
  }
}
