package com.weltevik.writing.support;

import com.weltevik.writing.bean.image.Image;

/**
 * Tap on one image of the picker grid.
 */
public interface ImageSelectionListener {
    void onImageSelected(int position, Image image);
}
