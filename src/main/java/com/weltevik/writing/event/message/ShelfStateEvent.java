/*
 * Carries one boolean, given to the constructor, in its public field flag.
 */
package com.weltevik.writing.event.message;

public class ShelfStateEvent {
  public boolean flag;

  public ShelfStateEvent(boolean flag) {
    this.flag = flag;
  }
}
