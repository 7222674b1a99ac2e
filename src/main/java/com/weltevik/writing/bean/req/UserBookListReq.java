/*
 * Token-bearing book list query for uid, paged with offset 0 and limit 1000 unless changed.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

import java.io.Serializable;

public class UserBookListReq extends HttpRequestToken implements Serializable {
    public long uid;
    public int offset = 0;
    public int limit = 1000;
}
