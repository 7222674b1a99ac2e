/*
 * Forwards a click on any view it is set on to the guide fragment's onNextClick, passing the
 * clicked view along; of() is its only way to be built.
 */
package com.weltevik.writing.ui.mine;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {
  private final GuideFragment fragment;

  private GuideClickListener(GuideFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener of(GuideFragment fragment) {
    return new GuideClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onNextClick(view);
  }
}
