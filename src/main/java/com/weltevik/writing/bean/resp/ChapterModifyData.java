/*
 * Serializable pair of a chapter number and its last-modified timestamp.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class ChapterModifyData implements Serializable{
    /** 章节名序号*/
    public String chapter_num;
    /** 修改时间*/
    public long last_modify_time;
}
