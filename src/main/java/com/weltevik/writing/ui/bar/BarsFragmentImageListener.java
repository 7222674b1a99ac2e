package com.weltevik.writing.ui.bar;

import android.widget.ImageView;

import com.weltevik.writing.support.OnBarFollowListener;

/**
 * Serves OnBarFollowListener by passing the view, text and checked flag to BarsFragment through
 * loadImage.
 */
final class BarsFragmentImageListener implements OnBarFollowListener {
    private final BarsFragment fragment;

    private BarsFragmentImageListener(BarsFragment fragment) {
        this.fragment = fragment;
    }

    public static OnBarFollowListener create(BarsFragment fragment) {
        return new BarsFragmentImageListener(fragment);
    }

    @Override
    public void onFollowClick(ImageView imageView, String text, boolean checked) {
        this.fragment.loadImage(imageView, text, checked);
    }
}
