/*
 * Holds one public boolean, set in the constructor and open to reassignment afterwards.
 */
package com.weltevik.writing.event.message;

public class FlagHolderE {
  public boolean flag;

  public FlagHolderE(boolean flag) {
    this.flag = flag;
  }
}
