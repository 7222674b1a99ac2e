/*
 * Pairs a text label with an integer count, both in public mutable fields.
 */
package com.weltevik.writing.event.message;

public class NamedCount {
    public String text;
    public int count;

    public NamedCount(String text, int count) {
        this.text = text;
        this.count = count;
    }
}
