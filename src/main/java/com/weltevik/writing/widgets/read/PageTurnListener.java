/*
 * Reader callbacks; BasePageAnim calls onCenterClick on a quick middle tap.
 */
package com.weltevik.writing.widgets.read;

public interface PageTurnListener {


    void onPageSelected(int index);

    void onPageChanged(int total, int current);

    void onProgressUpdated(int total, int current, boolean jump);

    void onCenterClick();
}
