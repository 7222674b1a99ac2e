package com.weltevik.writing.widgets;

/**
 * An action on a view, run later through ViewActionRunnable.
 */
interface ViewActionTask {

  void runAction();
}
