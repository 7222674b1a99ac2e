package com.weltevik.writing.widgets.elv;

import android.view.View;

/**
 * Clicks on a control inside a row of a two-level list.
 */
public interface ExpandableClickListener {

    void onGroupClick(View view, int groupIndex);

    void onChildClick(View view, int groupIndex, int childIndex);
}
