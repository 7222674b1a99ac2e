/*
 * Carries a single string, passed in at construction and kept in value.
 */
package com.weltevik.writing.event.message;

public class KeyTextEvent {
  public String value;

  public KeyTextEvent(String value) {
    this.value = value;
  }
}
