/*
 * Adds drag-to-move to an expandable list. A long press on a child row stores its {group, child}
 * place in dragFrom and dims that row. While dragFrom is set, onTouchEvent takes every event. On
 * release, drop maps the finger to a target place and asks the adapter to move the row. endDrag
 * then restores the row and clears the state. Without an ExpandableBaseAdapter, no drag starts.
 */
package com.weltevik.writing.widgets.elv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose child rows can be moved: a long press picks a row up (it fades), and
 * where the finger is lifted it is dropped: on a child row, at that row's place; on a group row,
 * at the top of that group. The adapter (ExpandableBaseAdapter) does the move.
 */
public class DragExpandableListView extends ExpandableListView {

    /**
     * Non-null exactly while a row is held, from startDrag until endDrag.
     */
    private int[] dragFrom;
    private View draggedView;

    public DragExpandableListView(Context context) {
        this(context, null);
    }

    public DragExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the list's only long-click listener, so setting another one replaces it and ends
        // dragging.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return startDrag(view, position);
            }
        });
    }

    private ExpandableBaseAdapter dragAdapter() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        return adapter instanceof ExpandableBaseAdapter ? (ExpandableBaseAdapter) adapter : null;
    }

    private boolean startDrag(View view, int flatPosition) {
        long packed = getExpandableListPosition(flatPosition);
        ExpandableBaseAdapter adapter = dragAdapter();
        // Group rows and unknown positions are not picked up; returning false leaves the long
        // press unconsumed.
        if (adapter == null || getPackedPositionType(packed) != PACKED_POSITION_TYPE_CHILD) {
            return false;
        }
        dragFrom = new int[]{getPackedPositionGroup(packed), getPackedPositionChild(packed)};
        draggedView = view;
        view.setAlpha(0.5f);
        // No matching end call exists: the adapter learns of a drop only through onItemMoved.
        adapter.onDragStart(dragFrom);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragFrom == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                // The drop must come before endDrag, which clears dragFrom.
                drop((int) ev.getX(), (int) ev.getY());
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture restores the row without moving anything.
                endDrag();
                break;
            default:
                break;
        }
        // While a row is held the list does not scroll.
        return true;
    }

    private void drop(int x, int y) {
        int flat = pointToPosition(x, y);
        ExpandableBaseAdapter adapter = dragAdapter();
        // INVALID_POSITION means the finger was over no row, for example below the last one; the
        // drag then ends without a move.
        if (flat == INVALID_POSITION || adapter == null) {
            return;
        }
        long packed = getExpandableListPosition(flat);
        int group = getPackedPositionGroup(packed);
        int[] to;
        if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD) {
            to = new int[]{group, getPackedPositionChild(packed)};
        } else if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP) {
            // Dropping on a group row, expanded or not, places the child first in that group.
            to = new int[]{group, 0};
        } else {
            return;
        }
        // Dropping a row back on its own place makes no adapter call.
        if (to[0] != dragFrom[0] || to[1] != dragFrom[1]) {
            adapter.onItemMoved(dragFrom, to);
        }
    }

    private void endDrag() {
        if (draggedView != null) {
            draggedView.setAlpha(1f);
        }
        draggedView = null;
        dragFrom = null;
    }
}
