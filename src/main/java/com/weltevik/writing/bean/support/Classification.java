/*
 * Labelled entry with an id, text and image resource. Fields a constructor does not take keep
 * their defaults: the text-only constructor leaves id and imgResId at 0, and isMore stays false
 * unless passed.
 */
package com.weltevik.writing.bean.support;

public class Classification {

    public int id;
    public String text;
    public int imgResId;
    public boolean isMore = false;

    public Classification(int id, String text, int imgResId) {
        this.id = id;
        this.text = text;
        this.imgResId = imgResId;
    }

    public Classification(String text) {
        this.text = text;
    }

    public Classification(boolean isMore, String text, int imgResId) {
        this.isMore = isMore;
        this.text = text;
        this.imgResId = imgResId;
    }
}
