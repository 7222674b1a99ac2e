package com.weltevik.writing.ui.home;

import android.widget.ImageView;

import com.weltevik.writing.support.ImageLoader;

/**
 * Implements ImageLoader, but loadImage forwards to HomeFragment.followUser. The bar list's follow
 * taps arrive here.
 */
final class UserFollowCallback implements ImageLoader {

    private final HomeFragment fragment;

    private UserFollowCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static ImageLoader create(HomeFragment fragment) {
        return new UserFollowCallback(fragment);
    }

    @Override
    public void loadImage(ImageView view, String token, boolean follow) {
        fragment.followUser(view, token, follow);
    }
}
