package com.weltevik.writing.support;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch, so touches on a bar do not reach the view below it.
 */
public class ConsumeTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
