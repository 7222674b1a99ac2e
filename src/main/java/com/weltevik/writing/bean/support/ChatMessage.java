/*
 * One chat line: its text and a flag for whether it shows on the left.
 */
package com.weltevik.writing.bean.support;

public class ChatMessage {

    public boolean isLeft;
    public String text;

    public ChatMessage(boolean isLeft, String text) {
        this.isLeft = isLeft;
        this.text = text;
    }

}
