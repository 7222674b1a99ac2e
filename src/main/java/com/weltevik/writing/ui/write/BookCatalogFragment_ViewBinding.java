/*
 * Connects BookCatalogFragment's annotated fields and its fab click handler to views found under a
 * given root, and undoes that in unbind. The constructor fills the five view fields and gives
 * three buttons a debounced listener that forwards the tapped view to fab. unbind clears the
 * fields and listeners and may run only once.
 */
package com.weltevik.writing.ui.write;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.weltevik.writing.R;

public class BookCatalogFragment_ViewBinding implements Unbinder {
    private BookCatalogFragment target;

    /**
     * The three button views are kept only so unbind can detach their listeners.
     */
    private View volumeFabView;
    private View chapterFabView;
    private View publishFabView;

    @UiThread
    public BookCatalogFragment_ViewBinding(final BookCatalogFragment target, View source) {
        this.target = target;

        View view;
            // Each lookup is required: a missing id or a view of the wrong type makes ButterKnife
            // throw instead of leaving the field null.
            target.mCoorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoorLayout'", CoordinatorLayout.class);
            target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
            target.mRvCatalogHead = Utils.findRequiredViewAsType(source, R.id.rv_catalog_head, "field 'mRvCatalogHead'", RecyclerView.class);
            target.mCatalogList = Utils.findRequiredViewAsType(source, R.id.exp_catalog_list, "field 'mCatalogList'", ExpandableListView.class);
            target.mMoreMenu = Utils.findRequiredViewAsType(source, R.id.fab_scroll, "field 'mMoreMenu'", FloatingActionMenu.class);
            view = Utils.findRequiredView(source, R.id.fab_catalog_volume, "method 'fab'");
            volumeFabView = view;
            // DebouncingOnClickListener ignores further taps until the earlier one has been
            // handled on the main thread, so a double tap does not run fab twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.fab(p0);
                }
            });
        view = Utils.findRequiredView(source, R.id.fab_catalog_chapter, "method 'fab'");
        chapterFabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.fab(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_catalog_publish, "method 'fab'");
        publishFabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.fab(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second call throws IllegalStateException
        // instead of touching the fragment again.
        BookCatalogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCoorLayout = null;
        target.mAppBarLayout = null;
        target.mRvCatalogHead = null;
        target.mCatalogList = null;
        target.mMoreMenu = null;

        volumeFabView.setOnClickListener(null);
        volumeFabView = null;
        chapterFabView.setOnClickListener(null);
        chapterFabView = null;
        publishFabView.setOnClickListener(null);
        publishFabView = null;
    }
}
