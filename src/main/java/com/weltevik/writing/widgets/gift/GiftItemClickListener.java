/*
 * Holds the position, item and view holder captured when GiftAdapter binds a row. On a tap it
 * forwards them, with the clicked view, to onGiftItemClicked.
 */
package com.weltevik.writing.widgets.gift;

import android.view.View;

import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/*default*/ final class GiftItemClickListener implements View.OnClickListener {
    private final GiftDialog.GiftAdapter adapter;
    /**
     * The position at bind time. Since every bind sets a new listener, a recycled row always
     * carries the position of its latest item.
     */
    private final int position;
    private final GiftDialog.GiftItem item;
    private final EasyRVHolder holder;

    private GiftItemClickListener(GiftDialog.GiftAdapter adapter, int position, GiftDialog.GiftItem item, EasyRVHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    public static View.OnClickListener create(GiftDialog.GiftAdapter adapter, int position, GiftDialog.GiftItem item, EasyRVHolder holder) {
        return new GiftItemClickListener(adapter, position, item, holder);
    }

    @Override
    public void onClick(View v) {
        adapter.onGiftItemClicked(position, item, holder, v);
    }
}
