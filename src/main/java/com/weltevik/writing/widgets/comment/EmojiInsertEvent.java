/*
 * Event posted on the default EventBus carrying the token of a face just inserted into an input
 * field.
 */
package com.weltevik.writing.widgets.comment;

public class EmojiInsertEvent {

    public String text;

    public EmojiInsertEvent(String text) {
        this.text = text;
    }
}
