/*
 * Reserves space after qualifying items in getItemOffsets and paints the drawable into that space
 * in onDraw. Both go through hasDivider, so offsets and drawing agree on which items get a line.
 * The drawable is read once from the theme at construction. If the theme gives none, no space is
 * reserved and nothing is drawn.
 */
package com.weltevik.writing.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The theme's list divider between the rows of a list (orientation 1, vertical) or its columns
 * (0, horizontal). No divider follows the last item. With hasHeader the first item is a header
 * and gets no divider below it either.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * Any orientation other than 0 is treated as vertical.
     */
    private static final int HORIZONTAL = 0;

    private final Drawable divider;
    private final int orientation;
    private final boolean hasHeader;

    public DividerItemDecoration2(Context context, int orientation) {
        this(context, orientation, false);
    }

    public DividerItemDecoration2(Context context, int orientation, boolean hasHeader) {
        // Styled attribute lookup; the TypedArray is recycled once the drawable is read, and
        // getDrawable may give null.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        this.hasHeader = hasHeader;
    }

    /**
     * Items without an adapter position, such as views being removed, get no divider. With 5
     * items, positions 0 to 3 qualify and 4, the last, does not; with hasHeader, position 0 is
     * also left out.
     */
    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (hasHeader && position == 0) {
            return false;
        }
        return position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || !hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == HORIZONTAL) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL) {
                // The line starts just past the child's right margin and follows its translation,
                // so it moves with animated items; it spans the parent's height inside the
                // padding.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            }
            divider.draw(c);
        }
    }
}
