package com.weltevik.writing.support;

import android.view.View;

/**
 * Click on one list row: the clicked view, its position and the row's item.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}
