package com.weltevik.writing.event.message;

/**
 * Event message carrying one string; no null or empty check is made.
 */
public class TextHolderF {
  public String value;

  public TextHolderF(String value) {
    this.value = value;
  }
}
