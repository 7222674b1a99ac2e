/*
 * Shows a chapter list in which one row, the current position, carries a visible marker. Each row
 * stores its position and Chapter as view tags, so one shared click handler serves every row. A
 * click moves the marker through setCurrentPosition, which rebinds all rows, and then reports the
 * chapter to the registered listener.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;

import com.weltevik.writing.R;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class ChapterCatalogAdapter extends EasyRVAdapter {

    // 点击监听器
    private OnItemClickListener<Chapter> itemClickListener;

    /**
     * Index of the marked row. It starts at 0, so the first chapter is marked until a caller sets
     * another.
     */
    private int currentPosition = 0;

    public ChapterCatalogAdapter(Context context, List<Chapter> list) {
        super(context, list, R.layout.item_read_catalog);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindItem(holder, position, (Chapter) item);
    }

    protected void bindItem(EasyRVHolder holder, int position, final Chapter item) {

        if (position == currentPosition) {
            holder.setVisible(R.id.view_current_chapter_flag, true);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space in the row's layout.
            holder.getView(R.id.view_current_chapter_flag).setVisibility(View.INVISIBLE);
        }
        // Tags are rewritten on every bind because recycled views move between positions, and the
        // shared handler reads them back.
        holder.getItemView().setTag(R.id.tag_position, position);
        holder.getItemView().setTag(R.id.tag_item, item);
        // Numbers are one-based, so position 0 shows "1.".
        holder.setText(R.id.tv_read_catalog_num, (position + 1) + ".")
                .setText(R.id.tv_read_catalog_title, item.getName());
        holder.getItemView().setOnClickListener(itemClickHandler);
    }

    public void setCurrentPosition(int index) {
        currentPosition = index;
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private View.OnClickListener itemClickHandler = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            int position = (int) v.getTag(R.id.tag_position);
            // The marker moves before the listener runs, so getCurrentPosition already returns the
            // clicked index inside the callback.
            setCurrentPosition(position);
            Chapter clickItem = (Chapter) v.getTag(R.id.tag_item);
            itemClickListener.onItemClick(v, position, clickItem);

        }
    };

    public void setOnItemClickListener(OnItemClickListener<Chapter> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
