/*
 * Renders each outer item as a row holding a nested three-column grid of book covers. The
 * constructor builds one spacing decoration and a six-entry child list, and the inner grid of
 * every row is given these same objects. bindChildList never reads the outer item strings. Each
 * bind replaces the inner grid's layout manager and adapter, and tapping an inner cell opens
 * BookDetailActivity.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.weltevik.writing.R;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.FullyGridLayoutManager;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.book.BookDetailActivity;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

public class HotOriginalAdapter extends EasyRVAdapter {

    /**
     * This list is shared by every nested grid; its six entries make six cells, that is two rows
     * of three.
     */
    private List<String> items;
    private GridSpacingItemDecoration gridDecoration;

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindChildList(holder, position, (String) item);
    }

    public HotOriginalAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_home_hot_original);

        items = new ArrayList<>();
        // A single decoration instance, reused by every inner RecyclerView.
        gridDecoration = new GridSpacingItemDecoration(3, DensityUtils.dp2px(12), false);
        for (int i = 0; i < 6; i++) {
            items.add("");
        }
    }

    protected void bindChildList(EasyRVHolder holder, int position, String s) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_hot_original_child);
        // Each bind gives the inner RecyclerView a new three-span layout manager.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3));

        // Removing before adding stops a recycled inner RecyclerView from holding the same
        // decoration twice and doubling the gaps. Removing a decoration that is not attached does
        // nothing.
        recyclerView.removeItemDecoration(gridDecoration);
        recyclerView.addItemDecoration(gridDecoration);
        // Each bind makes a new child adapter, always over the same shared items list.
        recyclerView.setAdapter(new HotOriginalChildAdapter(mContext, items));
    }

    /**
     * A non-static inner class, so it holds a reference to the outer adapter instance.
     */
    class HotOriginalChildAdapter extends EasyRVAdapter {

        public HotOriginalChildAdapter(Context context, List<String> list) {
            super(context, list, R.layout.item_home_hot_original_child);
        }

        @Override
        protected void onBindData(EasyRVHolder holder, int position, Object item) {
            bindChildItem(holder, position, (String) item);
        }

        protected void bindChildItem(EasyRVHolder holder, int position, String s) {
            ImageView ivCover = (ImageView) holder.getView(R.id.iv_hot_original_child);
            ImageLoader.loadCover(ivCover, "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/" +
                    "u=1671525925,2397964796&fm=23&gp=0.jpg");
            holder.getItemView().setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    BookDetailActivity.start(mContext, null);
                }
            });
        }
    }

}
