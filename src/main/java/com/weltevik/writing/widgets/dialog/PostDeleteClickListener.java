/*
 * Click listener for the delete entry of PostMoreDialog: it keeps the post id text given at
 * creation and, on click, asks the owner to confirm deleting that post.
 */
package com.weltevik.writing.widgets.dialog;

import android.view.View;

final class PostDeleteClickListener implements View.OnClickListener {
    private final PostMoreDialog owner;
    private final String text;

    private PostDeleteClickListener(PostMoreDialog owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    public static View.OnClickListener create(PostMoreDialog owner, String text) {
        return new PostDeleteClickListener(owner, text);
    }

    public void onClick(View view) {
        owner.confirmDelete(text, view);
    }
}
