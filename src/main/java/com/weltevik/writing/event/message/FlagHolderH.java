package com.weltevik.writing.event.message;

/**
 * Event message carrying one boolean flag; the field stays public and mutable.
 */
public class FlagHolderH {
  public boolean flag;

  public FlagHolderH(boolean flag) {
    this.flag = flag;
  }
}
