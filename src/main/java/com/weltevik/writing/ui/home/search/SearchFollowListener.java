/*
 * Forwards follow and unfollow taps from a HotUserAdapter row to SearchActivity.toggleFollow,
 * passing the row's TextView, the target user id and the flag unchanged.
 */
package com.weltevik.writing.ui.home.search;

import android.widget.TextView;

import com.weltevik.writing.ui.adapter.HotUserAdapter;

final class SearchFollowListener implements HotUserAdapter.OnFollowListener {

    private final SearchActivity activity;

    private SearchFollowListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * This factory stands in for the private constructor, and the listener keeps the activity for
     * as long as it lives.
     */
    public static HotUserAdapter.OnFollowListener create(SearchActivity activity) {
        return new SearchFollowListener(activity);
    }

    @Override
    public void onFollowToggle(final TextView view, final long followUid, final boolean follow) {
        activity.toggleFollow(view, followUid, follow);
    }

}
