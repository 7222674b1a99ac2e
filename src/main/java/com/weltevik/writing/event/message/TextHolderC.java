package com.weltevik.writing.event.message;

/**
 * Event message carrying one string; the field is public and can be reassigned.
 */
public class TextHolderC {
  public String value;

  public TextHolderC(String value) {
    this.value = value;
  }
}
