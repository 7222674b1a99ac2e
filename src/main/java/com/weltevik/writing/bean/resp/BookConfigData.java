/*
 * Serializable result of a book-config change, holding a list of book-number strings and a list of
 * BookConfig entries.
 */
package com.weltevik.writing.bean.resp;

import com.weltevik.writing.dao.bean.BookConfig;

import java.io.Serializable;
import java.util.List;

public class BookConfigData implements Serializable {
    /** 修改失败的书编号*/
    public List<String> success;
    /** 成功配置的书*/
    public List<BookConfig> list;
}
