/*
 * Forwards a row click to RelatedBookAdapter.onItemClick with the position captured when the row
 * was bound. bindItem creates a fresh listener on each bind, so a rebound row gets its current
 * position.
 */
package com.weltevik.writing.widgets.dialog;

import android.view.View;

final class RelatedBookClickListener implements View.OnClickListener {
    private final RelatedBookDialog.RelatedBookAdapter adapter;
    private final int position;

    private RelatedBookClickListener(RelatedBookDialog.RelatedBookAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(RelatedBookDialog.RelatedBookAdapter adapter, int position) {
        return new RelatedBookClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(position, v);
    }
}
