/*
 * Token-bearing request wrapping a list of Book entries; the constructor stores the given list
 * reference.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;
import com.weltevik.writing.dao.bean.Book;

import java.util.List;

public class UploadBookReq extends HttpRequestToken{

    public UploadBookReq(List<Book> books) {
        this.list = books;
    }

    public List<Book> list;
}
