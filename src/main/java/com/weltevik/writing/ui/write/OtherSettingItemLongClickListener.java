/*
 * Uses the same OnItemClickListener interface as the ordinary click listener but routes to
 * showDeleteDialog; which gesture calls it depends on where it is registered.
 */
package com.weltevik.writing.ui.write;

import android.view.View;

import com.weltevik.writing.dao.bean.BookConfig;
import com.weltevik.writing.support.OnItemClickListener;

final class OtherSettingItemLongClickListener implements OnItemClickListener {
    private final OtherSettingFragment fragment;

    private OtherSettingItemLongClickListener(OtherSettingFragment fragment) {
        this.fragment = fragment;
    }

    public static OnItemClickListener create(OtherSettingFragment fragment) {
        return new OtherSettingItemLongClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The item is cast to BookConfig, which is the type the fragment method expects.
        fragment.showDeleteDialog(view, position, (BookConfig) item);
    }
}
