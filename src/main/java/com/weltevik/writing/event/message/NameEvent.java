/*
 * Wraps one string in the public, non-final field value, set when built.
 */
package com.weltevik.writing.event.message;

public class NameEvent {
  public String value;

  public NameEvent(String value) {
    this.value = value;
  }
}
