/*
 * Draws a row of 8 dp circular dots, one per list entry. The first selectedCount dots are selected
 * and drawn in selectedColor; the rest use the grey normal colour. The Integer values themselves
 * are never read, only the positions. Each bind builds a fresh state-list drawable from the
 * current colours, so setSelectedCount and setSelectedColor only store a value and call
 * notifyDataSetChanged to redraw every dot.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;

import com.weltevik.writing.R;
import com.weltevik.writing.util.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class FaceDotsAdapter extends EasyRVAdapter {

    /**
     * The number of leading dots shown as selected; 0 leaves every dot in the normal colour.
     */
    private int selectedCount = 0;
    private int normalColor = Color.parseColor("#999999");
    private int selectedColor = Color.parseColor("#333333");

    public FaceDotsAdapter(Context context, List<Integer> list) {
        super(context, list, R.layout.item_comment_face_dots);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindDot(holder, position, (Integer) item);
    }

    protected void bindDot(EasyRVHolder holder, int position, Integer unused) {
        // Example: selectedCount 3 over 5 dots selects positions 0, 1 and 2 and clears 3 and 4.
        // Clearing is needed because holders are recycled.
        if (position < selectedCount) {
            holder.getItemView().setSelected(true);
        } else {
            holder.getItemView().setSelected(false);
        }
        // A new drawable per bind picks up a changed selectedColor; one shared instance would keep
        // the old colour.
        holder.getItemView().setBackground(createDotBackground());

        RecyclerView.LayoutParams lp =
                (RecyclerView.LayoutParams) holder.getItemView().getLayoutParams();
        lp.width = DensityUtils.dp2px(8);
        lp.height = DensityUtils.dp2px(8);
        holder.getItemView().requestLayout();
    }

    private StateListDrawable createDotBackground() {
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        // The 20 px intrinsic size is overridden by the 8 dp layout params set in bindDot.
        normal.setSize(20, 20);
        normal.setColor(normalColor);
        GradientDrawable selected = new GradientDrawable();
        selected.setShape(GradientDrawable.OVAL);
        selected.setSize(20, 20);
        selected.setColor(selectedColor);
        StateListDrawable picker = new StateListDrawable();
        // Order matters here. StateListDrawable uses the first matching entry, and the empty state
        // set added next matches every state, so the selected entry must come first.
        picker.addState(new int[]{android.R.attr.state_selected}, selected);
        int[] attrs = new int[]{};
        picker.addState(attrs, normal);
        return picker;
    }

    public void setSelectedCount(int count) {
        selectedCount = count;
        notifyDataSetChanged();
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        notifyDataSetChanged();
    }
}
