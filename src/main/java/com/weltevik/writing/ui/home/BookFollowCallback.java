/*
 * Adapts HomeFragment to the hot-user adapter's follow listener. Each toggle passes the tapped
 * view, the uid and the wanted state unchanged to HomeFragment.followBook, which starts the
 * request.
 */
package com.weltevik.writing.ui.home;

import android.widget.TextView;

import com.weltevik.writing.ui.adapter.HotUserAdapter;

final class BookFollowCallback implements HotUserAdapter.OnFollowListener {

    private final HomeFragment fragment;

    private BookFollowCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static HotUserAdapter.OnFollowListener create(HomeFragment fragment) {
        return new BookFollowCallback(fragment);
    }

    @Override
    public void onFollowToggle(TextView view, long uid, boolean follow) {
        fragment.followBook(view, uid, follow);
    }
}
