/*
 * Serializable bean wrapping a list of time-grouped book batches.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class MoreBookListData implements Serializable {
    public List<MoreBookData> list;
}
