/*
 * Forwards every key event from the loading dialog to the owning LazyFragment's onLoadingKey and
 * returns its answer, so that fragment decides whether the key is consumed; instances come only
 * from create.
 */
package com.weltevik.writing.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {

   private final LazyFragment lazyFragment;

   private DialogKeyListener(LazyFragment lazyFragment) {
      this.lazyFragment = lazyFragment;
   }

   public static DialogInterface.OnKeyListener create(LazyFragment lazyFragment) {
      return new DialogKeyListener(lazyFragment);
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      return lazyFragment.onLoadingKey(dialog, keyCode, event);
   }
}
