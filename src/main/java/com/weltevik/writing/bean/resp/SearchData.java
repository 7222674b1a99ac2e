/*
 * Serializable search result split into bar, user and book lists.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class SearchData implements Serializable {
    /** 主题*/
    public List<SimpleBarData> bar;
    /** 用户*/
    public List<SimpleUserData> user;
    /** 书籍的编号*/
    public List<SimpleBookData> books;
}
