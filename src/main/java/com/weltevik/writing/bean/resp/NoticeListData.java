/*
 * Serializable wrapper around a list of AdEntity notice entries.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class NoticeListData implements Serializable {
    /** 连接地址*/
    public List<AdEntity> list;
}
