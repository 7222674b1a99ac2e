/*
 * Adapts FaceAdapter's click callback to FaceInputHelper, so that a clicked cell's FaceItem goes
 * to onFaceSelected on the helper that made this listener.
 */
package com.weltevik.writing.widgets.comment;

import android.view.View;

import com.weltevik.writing.support.OnItemClickListener;

final class FaceSelectListener implements OnItemClickListener {

    private final FaceInputHelper owner;

    private FaceSelectListener(FaceInputHelper owner) {
        this.owner = owner;
    }

    public static OnItemClickListener create(FaceInputHelper owner) {
        return new FaceSelectListener(owner);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The raw interface hands over an Object; any item that is not a FaceItem makes the cast
        // throw ClassCastException.
        owner.onFaceSelected(view, position, (FaceItem) item);
    }
}
