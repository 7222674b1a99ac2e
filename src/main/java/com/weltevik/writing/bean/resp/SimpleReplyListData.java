/*
 * Serializable wrapper around a list of SimpleReplyData entries.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class SimpleReplyListData implements Serializable {
    public List<SimpleReplyData> list;
}
