/*
 * Turns an ExpandableListView child-click callback into a call on the catalog fragment, so the
 * fragment does not have to implement the listener interface itself.
 */
package com.weltevik.writing.ui.write;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Sends child clicks to BookCatalogFragment. The group and child positions are passed on unchanged.
 */
final class BookCatalogChildClickListener implements ExpandableListView.OnChildClickListener {
    private final BookCatalogFragment fragment;

    private BookCatalogChildClickListener(BookCatalogFragment fragment) {
        this.fragment = fragment;
    }

    public static ExpandableListView.OnChildClickListener create(BookCatalogFragment fragment) {
        return new BookCatalogChildClickListener(fragment);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The fragment's boolean is returned as is; true tells the list the click is handled.
        return fragment.onChapterClick(parent, v, groupPosition, childPosition, id);
    }
}
