/*
 * Holds one string in the public field value, set only by the constructor.
 */
package com.weltevik.writing.event.message;

public class ChapterReleaseEvent {
  public String value;

  public ChapterReleaseEvent(String value) {
    this.value = value;
  }
}
