/*
 * Adapts the list adapter's follow callback to the settled-authors activity, forwarding each
 * follow or unfollow tap with its view, user id and requested state unchanged to followAuthor.
 */
package com.weltevik.writing.ui.home.author;

import android.widget.TextView;

import com.weltevik.writing.ui.adapter.SettledAuthorAdapter;

final class FollowClickCallback implements SettledAuthorAdapter.FollowListener {

    private final SettledAuthorsActivity activity;

    private FollowClickCallback(SettledAuthorsActivity activity) {
        this.activity = activity;
    }

    public static SettledAuthorAdapter.FollowListener of(SettledAuthorsActivity activity) {
        return new FollowClickCallback(activity);
    }

    @Override
    public void onFollowChanged(TextView view, long userId, boolean follow) {
        activity.followAuthor(view, userId, follow);
    }
}
