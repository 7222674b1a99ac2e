/*
 * Serializable body of one chapter: its text, its numbering string and its name.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class ChapterContentData implements Serializable {
    /** 内容*/
    public String article;
    /** 序号*/
    public String chapter_num;
    /** 章节名*/
    public String name;
}
