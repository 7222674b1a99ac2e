/*
 * Serializable pair: a hasBar flag and a bar number string.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class AuthorHasBarData implements Serializable {
    public boolean hasBar;
    /** 书吧编号*/
    public String barNum;
}
