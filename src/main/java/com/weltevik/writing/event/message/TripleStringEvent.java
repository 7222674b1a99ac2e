package com.weltevik.writing.event.message;

/**
 * Event message carrying three strings (WeChat login: unionid, nickname, avatar url).
 */
public class TripleStringEvent {
    public String first;
    public String second;
    public String third;

    public TripleStringEvent(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
