package com.weltevik.writing.widgets.elv;

import android.widget.BaseExpandableListAdapter;

/**
 * Adapter for DragExpandableListView: child rows can be dragged to another place, in their own
 * group or another. Positions are {group index, child index}.
 */
public abstract class ExpandableBaseAdapter extends BaseExpandableListAdapter {

    /**
     * A child row was picked up.
     */
    public abstract void onDragStart(int[] from);

    /**
     * The child picked up at from was dropped at to; the adapter moves it.
     */
    public abstract void onItemMoved(int[] from, int[] to);
}
