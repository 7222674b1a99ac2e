package com.weltevik.writing.widgets.loopview;

/**
 * The wheel came to rest on the item at index.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
