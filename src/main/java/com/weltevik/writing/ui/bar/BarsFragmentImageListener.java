package com.weltevik.writing.ui.bar;

import android.widget.ImageView;

import com.weltevik.writing.support.ImageLoader;

/**
 * Serves ImageLoader by passing the view, text and checked flag to BarsFragment through
 * access$3300.
 */
final class BarsFragmentImageListener implements ImageLoader {
    private final BarsFragment fragment;

    private BarsFragmentImageListener(BarsFragment fragment) {
        this.fragment = fragment;
    }

    public static ImageLoader create(BarsFragment fragment) {
        return new BarsFragmentImageListener(fragment);
    }

    @Override
    public void loadImage(ImageView imageView, String text, boolean checked) {
        BarsFragment.access$3300(this.fragment, imageView, text, checked);
    }
}
