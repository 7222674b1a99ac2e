/*
 * Token-bearing request with a single author_id, held as a String and set by field.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class PressedOpenBarReq extends HttpRequestToken {
    public String author_id;
}
