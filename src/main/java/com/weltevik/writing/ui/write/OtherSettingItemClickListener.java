/*
 * Routes an ordinary item click in the settings list to the fragment's openSettingEditor.
 */
package com.weltevik.writing.ui.write;

import android.view.View;

import com.weltevik.writing.dao.bean.BookConfig;
import com.weltevik.writing.support.OnItemClickListener;

final class OtherSettingItemClickListener implements OnItemClickListener {
    private final OtherSettingFragment fragment;

    private OtherSettingItemClickListener(OtherSettingFragment fragment) {
        this.fragment = fragment;
    }

    public static OnItemClickListener create(OtherSettingFragment fragment) {
        return new OtherSettingItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The item is cast to BookConfig, so the adapter must supply BookConfig items or the cast
        // throws.
        fragment.openSettingEditor(view, position, (BookConfig) item);
    }
}
