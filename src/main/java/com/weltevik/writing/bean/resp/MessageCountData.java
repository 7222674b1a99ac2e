/*
 * Serializable set of three unread counters: comments, likes and new fans.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class MessageCountData implements Serializable {
    /** 新评论数*/
    public int newCommentCount;
    /** 新点赞*/
    public int newLikeCount;
    /** 新粉丝*/
    public int newFansCount;
}
