/*
 * Click listener for one face cell: it holds the adapter, holder, position and item captured at
 * bind time, and hands them to FaceAdapter.onItemClick when the cell is clicked.
 */
package com.weltevik.writing.widgets.comment;

import android.view.View;

import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

final class FaceClickListener implements View.OnClickListener {

    private final FaceAdapter adapter;
    private final EasyRVHolder holder;
    private final int position;
    private final FaceItem face;

    private FaceClickListener(FaceAdapter adapter, EasyRVHolder holder, int position, FaceItem face) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.face = face;
    }

    public static View.OnClickListener create(FaceAdapter adapter, EasyRVHolder holder, int position, FaceItem face) {
        return new FaceClickListener(adapter, holder, position, face);
    }

    @Override
    public void onClick(View view) {
        // onItemClick is package-private, so this listener lives in the same package as
        // FaceAdapter.
        adapter.onItemClick(holder, position, face, view);
    }
}
