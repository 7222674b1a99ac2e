/*
 * Serializable set of three string lists: hot books, hot bars and hot users.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class HotSearchData implements Serializable {
    /** 热门书*/
    public List<String> bookList;
    /** 热门书吧*/
    public List<String> barList;
    /** 热门用户*/
    public List<String> userList;
}
