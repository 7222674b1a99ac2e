/*
 * Serializable wrapper around a list of the DAO-level Book beans.
 */
package com.weltevik.writing.bean.resp;

import com.weltevik.writing.dao.bean.Book;

import java.io.Serializable;
import java.util.List;

public class UserBookListData implements Serializable {
    public List<Book> list;
}
