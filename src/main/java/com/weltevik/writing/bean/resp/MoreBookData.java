/*
 * Serializable bean grouping a list of book summaries under one time string.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class MoreBookData implements Serializable {
    public String time;
    public List<SimpleBookData> books;
}
