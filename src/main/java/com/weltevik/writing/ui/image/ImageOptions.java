package com.weltevik.writing.ui.image;

import java.io.Serializable;

/**
 * Settings of one image pick, handed to the picker and the camera as a Serializable extra.
 * enabled: several images may be ticked, up to maxCount. Otherwise one tap picks, and showCamera
 * sends that image through the crop screen at aspectX:aspectY, width x height.
 */
public class ImageOptions implements Serializable {

    public boolean enabled = false;
    public boolean showCamera = false;
    public int maxCount = 9;
    public int aspectX = 1;
    public int aspectY = 1;
    public int width = 200;
    public int height = 200;

    private ImageOptions() {
    }

    public static class ImageOptionsBuilder {

        private final ImageOptions options = new ImageOptions();

        public ImageOptionsBuilder setEnabled(boolean enabled) {
            options.enabled = enabled;
            return this;
        }

        public ImageOptionsBuilder setShowCamera(boolean showCamera) {
            options.showCamera = showCamera;
            return this;
        }

        public ImageOptionsBuilder setMaxCount(int maxCount) {
            options.maxCount = maxCount;
            return this;
        }

        /**
         * Crop ratio and output size, e.g. (1, 1, 200, 200) for a square 200 px avatar.
         */
        public ImageOptionsBuilder setSize(int aspectX, int aspectY, int width, int height) {
            options.aspectX = aspectX;
            options.aspectY = aspectY;
            options.width = width;
            options.height = height;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
