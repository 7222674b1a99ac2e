package com.weltevik.writing.support;

import android.widget.ImageView;

/**
 * Tap on a bar's follow button: the button, the bar number and the state asked for (true to
 * follow). The button's state is left to the listener.
 */
public interface OnBarFollowListener {
    void onFollowClick(ImageView view, String barNum, boolean follow);
}
