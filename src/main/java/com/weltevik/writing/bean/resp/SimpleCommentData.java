/*
 * Serializable comment that nests replies of the same type, so a thread forms a tree of any depth.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class SimpleCommentData implements Serializable {
    public long id;
    public SimpleUserData user;
    public String content;
    public long commentTime;

    /** 回复内容*/
    public List<SimpleCommentData> subReplys;
}
