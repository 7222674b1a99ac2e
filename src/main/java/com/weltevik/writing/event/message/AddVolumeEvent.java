/*
 * Carries one string, given to the constructor, in its public field value.
 */
package com.weltevik.writing.event.message;

public class AddVolumeEvent {
  public String value;

  public AddVolumeEvent(String value) {
    this.value = value;
  }
}
