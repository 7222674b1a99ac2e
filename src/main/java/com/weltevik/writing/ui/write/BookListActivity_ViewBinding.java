/*
 * Binds the book list screen's gallery field and three click handlers from one view tree, and
 * unbind reverses both in the same order. The three button views are held only so their listeners
 * can be removed. target doubles as the flag that the binding is still live.
 */
package com.weltevik.writing.ui.write;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.EmptyRecyclerView;

/**
 * View binding for BookListActivity: the gallery and the sync, recycle-bin and more buttons.
 */
public class BookListActivity_ViewBinding implements Unbinder {
    /**
     * Set once here and nulled by unbind. A null value makes a second unbind throw.
     */
    private BookListActivity target;

    private View syncView;
    private View recycleView;
    private View moreView;

    @UiThread
    public BookListActivity_ViewBinding(final BookListActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an IllegalStateException naming mRvBooks if the layout lacks this id or the
        // view is not an EmptyRecyclerView.
        target.mRvBooks = Utils.findRequiredViewAsType(source, R.id.rv_write_book_list, "field 'mRvBooks'", EmptyRecyclerView.class);
        // Repeat taps that arrive before the main thread re-enables clicks are dropped, so a quick
        // double tap starts sync once.
        view = Utils.findRequiredView(source, R.id.tv_book_list_sync, "method 'sync'");
        syncView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sync();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_book_list_recycle, "method 'openRecycleBin'");
        recycleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openRecycleBin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_book_list_more, "method 'showMore'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is the anchor of the drop-down.
                target.showMore(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvBooks = null;

        // Clearing each listener breaks the view-to-activity link held by the anonymous listener.
        syncView.setOnClickListener(null);
        syncView = null;
        recycleView.setOnClickListener(null);
        recycleView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
