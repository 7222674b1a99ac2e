/*
 * Runnable posted by CommentBar.postShowKeyboard; when it runs, it focuses the comment field and
 * opens the soft keyboard.
 */
package com.weltevik.writing.widgets.comment;

final class ShowKeyboardTask implements Runnable {
  private final CommentBar bar;

  private ShowKeyboardTask(CommentBar bar) {
    this.bar = bar;
  }

  @Override
  public void run() {
    bar.showKeyboard();
  }

  public static Runnable wrap(CommentBar bar) {
    return (new ShowKeyboardTask(bar));
  }
}
