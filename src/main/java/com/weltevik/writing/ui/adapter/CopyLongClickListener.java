/*
 * A long-click listener tied to one PostCommentAdapter. Each press is forwarded to that adapter's
 * copyComment, whose result tells Android whether the press was consumed.
 */
package com.weltevik.writing.ui.adapter;

import android.view.View;

final class CopyLongClickListener implements View.OnLongClickListener {
    private final PostCommentAdapter adapter;

    private CopyLongClickListener(PostCommentAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnLongClickListener create(PostCommentAdapter adapter) {
        return new CopyLongClickListener(adapter);
    }

    @Override
    public boolean onLongClick(View v) {
        return adapter.copyComment(v);
    }
}
