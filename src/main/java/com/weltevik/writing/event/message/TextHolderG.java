package com.weltevik.writing.event.message;

/**
 * Event message carrying one string value; receivers read the public field.
 */
public class TextHolderG {
  public String value;

  public TextHolderG(String value) {
    this.value = value;
  }
}
