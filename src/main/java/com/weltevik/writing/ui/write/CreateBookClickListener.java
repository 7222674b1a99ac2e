/*
 * Routes a button click to the create-book activity's save method, passing the clicked view;
 * instances come only from the static factory, because the constructor is private.
 */
package com.weltevik.writing.ui.write;

import android.view.View;

/**
 * create book click listener
 */
final class CreateBookClickListener implements android.view.View.OnClickListener {
  private final CreateBookActivity activity;

  private CreateBookClickListener(CreateBookActivity activity) {
    this.activity = activity;
  }

  public static android.view.View.OnClickListener create(CreateBookActivity activity) {
    return new CreateBookClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.save(view);
  }
}
