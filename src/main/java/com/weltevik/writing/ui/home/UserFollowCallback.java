/*
 * Adapts HomeFragment to OnBarFollowListener. The static create hides the private constructor, and
 * each click passes the view, the token and the wanted state through unchanged.
 */
package com.weltevik.writing.ui.home;

import android.widget.ImageView;

import com.weltevik.writing.support.OnBarFollowListener;

/**
 * onFollowClick forwards to HomeFragment.followUser. The bar list's follow taps arrive here.
 */
final class UserFollowCallback implements OnBarFollowListener {

    private final HomeFragment fragment;

    private UserFollowCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static OnBarFollowListener create(HomeFragment fragment) {
        return new UserFollowCallback(fragment);
    }

    @Override
    public void onFollowClick(ImageView view, String token, boolean follow) {
        fragment.followUser(view, token, follow);
    }
}
