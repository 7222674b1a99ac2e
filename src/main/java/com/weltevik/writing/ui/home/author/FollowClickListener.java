/*
 * Forwards follow toggles from SettledAuthorAdapter rows to AuthorActivity.followAuthor, which
 * shows loading and calls the presenter. Instances are made only through create.
 */
package com.weltevik.writing.ui.home.author;

import android.widget.TextView;

import com.weltevik.writing.ui.adapter.SettledAuthorAdapter;

final class FollowClickListener implements SettledAuthorAdapter.FollowListener {
    private final AuthorActivity activity;

    private FollowClickListener(AuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollowChanged(TextView tv, long userId, boolean follow) {
        activity.followAuthor(tv, userId, follow);
    }

    public static SettledAuthorAdapter.FollowListener create(AuthorActivity activity) {
        return new FollowClickListener(activity);
    }
}
