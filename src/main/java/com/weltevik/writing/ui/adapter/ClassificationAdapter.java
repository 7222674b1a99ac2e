/*
 * Shows selectable classification chips, with an optional delete badge on each. Tapping a chip
 * records it as selected, rebinds the rows so only that chip shows the selected state, then
 * reports the click to an optional listener. The delete badge goes through
 * ClassificationDeleteListener to removeItem, which keeps selectedPosition pointing at the same
 * chip after the list shifts.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.support.Classification;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class ClassificationAdapter extends EasyRVAdapter
{
    private OnItemClickListener<Classification> clickListener;
    /**
     * Index of the selected chip, or -1 when none is selected.
     */
    private int selectedPosition = -1;
    private boolean showDelete = false;
    private int padding;

    public ClassificationAdapter(Context context, List<Classification> list, boolean showDelete, int padding)
    {
        super(context, list, R.layout.item_write_create_book_type_del);
        this.showDelete = showDelete;
        this.padding = padding;
    }

    public ClassificationAdapter(Context context, List<Classification> list, boolean showDelete)
    {
        // Default vertical padding of 2dp for the chip text.
        this(context, list, showDelete, DensityUtils.dp2px(2));
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item)
    {
        bindItem(holder, position, (Classification) item);
    }

    protected void bindItem(EasyRVHolder holder, final int position, final Classification item)
    {
        TextView tv = holder.getView(R.id.tv_write_book_type);
        tv.setText(item.text);

        if (position == selectedPosition)
        {
            tv.setSelected(true);
        }
        else
        {
            tv.setSelected(false);
        }

        // Only top and bottom padding are set; left and right become 0.
        tv.setPadding(0, padding, 0, padding);

        // showDelete is fixed at construction, so every row takes the same branch.
        if (showDelete)
        {
            holder.setVisible(R.id.iv_write_book_type_del, true);
            holder.getView(R.id.iv_write_book_type_del).setOnClickListener(ClassificationDeleteListener.create(this, position));

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv.getLayoutParams();
            lp.rightMargin = DensityUtils.dp2px(10);
            lp.topMargin = DensityUtils.dp2px(10);
            tv.requestLayout();
        }
        else
        {
            holder.setVisible(R.id.iv_write_book_type_del, false);
        }

        holder.getItemView().setOnClickListener(new DebouncedClickListener()
        {
            @Override
            protected void onSafeClick(View v)
            {
                // setSelectedPosition calls notifyDataSetChanged, so all rows are rebound and only
                // the new chip stays selected.
                setSelectedPosition(position);
                if (clickListener != null)
                    clickListener.onItemClick(v, position, item);
            }
        });
    }

    final void removeItem(int position, View v)
    {
        // Example: with chip 3 selected, deleting chip 1 moves the selection to 2, deleting chip 3
        // clears it to -1, and deleting chip 5 leaves it at 3.
        if (position == selectedPosition)
            selectedPosition = -1;
        else if (position < selectedPosition)
            selectedPosition--;
        remove(position);
    }

    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    public void setClickListener(OnItemClickListener<Classification> l)
    {
        this.clickListener = l;
    }
}
