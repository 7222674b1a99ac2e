/*
 * Turns the generic item-click callback into a typed post click on BarsFragment. create binds the
 * listener to one fragment, and onItemClick passes the view and position on unchanged. Only the
 * item's type is narrowed before it is forwarded.
 */
package com.weltevik.writing.ui.bar;

import android.view.View;

import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.support.OnItemClickListener;

final class BarsFragmentItemClickListener implements OnItemClickListener {
    private final BarsFragment fragment;

    private BarsFragmentItemClickListener(BarsFragment fragment) {
        this.fragment = fragment;
    }

    public static OnItemClickListener create(BarsFragment fragment) {
        return new BarsFragmentItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The item must be a SimplePostData, or the cast throws before BarsFragment.onPostClick is
        // reached.
        this.fragment.onPostClick(view, position, (SimplePostData) item);
    }
}
