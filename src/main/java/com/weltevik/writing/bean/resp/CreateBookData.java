/*
 * Serializable holder for the book number of a newly created book.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class CreateBookData implements Serializable {
    public String bookNum;
}
