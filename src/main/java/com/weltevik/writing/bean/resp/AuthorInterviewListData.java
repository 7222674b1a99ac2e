/*
 * Serializable wrapper around a list of AuthorInterviewData entries.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class AuthorInterviewListData implements Serializable {
    public List<AuthorInterviewData> list;
}
