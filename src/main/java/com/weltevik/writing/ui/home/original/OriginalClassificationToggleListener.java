/*
 * Adapts a Discover1Fragment to OriginalClassificationLayout.OnOpenedChangeListener: each change
 * in the layout's opened state is passed unchanged to setClassificationVisible.
 */
package com.weltevik.writing.ui.home.original;

import com.weltevik.writing.widgets.OriginalClassificationLayout;

final class OriginalClassificationToggleListener implements OriginalClassificationLayout.OnOpenedChangeListener {
  private final Discover1Fragment fragment;

  private OriginalClassificationToggleListener(Discover1Fragment fragment) {
    this.fragment = fragment;
  }

  public static OriginalClassificationLayout.OnOpenedChangeListener of(Discover1Fragment fragment) {
    return new OriginalClassificationToggleListener(fragment);
  }

  @Override
  public void onOpenedChanged(boolean opened) {
    fragment.setClassificationVisible(opened);
  }
}
