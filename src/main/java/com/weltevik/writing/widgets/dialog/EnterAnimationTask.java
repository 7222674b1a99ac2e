/*
 * Runnable that reveals one share-grid cell and starts its entry animation through
 * ShareAdapter.playEnterAnimation. ShareAdapter posts one per bound cell, with a delay that grows
 * with the cell's position, so the cells appear one after another.
 */
package com.weltevik.writing.widgets.dialog;

import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

final class EnterAnimationTask implements Runnable {
    private final ShareDialog.ShareAdapter adapter;
    private final EasyRVHolder holder;

    private EnterAnimationTask(ShareDialog.ShareAdapter adapter, EasyRVHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static Runnable create(ShareDialog.ShareAdapter adapter, EasyRVHolder holder) {
        return new EnterAnimationTask(adapter, holder);
    }

    public void run() {
        adapter.playEnterAnimation(holder);
    }
}
