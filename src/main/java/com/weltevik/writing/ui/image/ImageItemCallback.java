/*
 * Adapts the picker grid's ImageSelectionListener to ImageListFragment: create wraps one fragment,
 * and each selection is forwarded unchanged, position and image, to that fragment's onImageClick.
 */
package com.weltevik.writing.ui.image;

import com.weltevik.writing.bean.image.Image;
import com.weltevik.writing.support.ImageSelectionListener;

/**
 * Passes a tap on the picker grid to ImageListFragment.onImageClick.
 */
final class ImageItemCallback implements ImageSelectionListener {
    private final ImageListFragment fragment;

    private ImageItemCallback(ImageListFragment fragment) {
        this.fragment = fragment;
    }

    public static ImageSelectionListener create(ImageListFragment fragment) {
        return new ImageItemCallback(fragment);
    }

    @Override
    public void onImageSelected(int position, Image image) {
        fragment.onImageClick(position, image);
    }
}
