/*
 * Serializable wrapper around a list of SimpleCommentData entries.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class SimpleCommentListData implements Serializable {
    public List<SimpleCommentData> list;
}
