/*
 * Serializable wrapper around a list of the DAO-level Chapter beans.
 */
package com.weltevik.writing.bean.resp;

import com.weltevik.writing.dao.bean.Chapter;

import java.io.Serializable;
import java.util.List;

public class ChapterListData implements Serializable {
    /** 章节*/
    public List<Chapter> list;
}
