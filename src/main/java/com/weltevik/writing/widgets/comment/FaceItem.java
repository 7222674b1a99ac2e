/*
 * Value for one picker cell: the token text and its image resource id, where a resId of 0 marks
 * the backspace cell.
 */
package com.weltevik.writing.widgets.comment;

import java.io.Serializable;

public class FaceItem implements Serializable {

    public String text;
    public int resId;

    public FaceItem(String text, int resId) {
        this.text = text;
        this.resId = resId;
    }
}
