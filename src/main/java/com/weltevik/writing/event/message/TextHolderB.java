/*
 * Wraps one public String, set in the constructor; null is stored as given.
 */
package com.weltevik.writing.event.message;

public class TextHolderB {
  public String value;

  public TextHolderB(String value) {
    this.value = value;
  }
}
