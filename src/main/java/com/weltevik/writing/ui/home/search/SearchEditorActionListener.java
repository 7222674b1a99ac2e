/*
 * Adapts a SearchActivity to TextView.OnEditorActionListener, handing each editor action to the
 * activity's package-private onEditorAction and returning its result, which is always true, so the
 * editor counts every action as handled.
 */
package com.weltevik.writing.ui.home.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  private final SearchActivity activity;

  private SearchEditorActionListener(SearchActivity activity) {
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener of(SearchActivity activity) {
    return new SearchEditorActionListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return activity.onEditorAction(view, actionId, event);
  }
}
