package com.weltevik.writing.event.message;

/**
 * Event message carrying one string value, set by the constructor and public.
 */
public class TextHolderD {
  public String value;

  public TextHolderD(String value) {
    this.value = value;
  }
}
