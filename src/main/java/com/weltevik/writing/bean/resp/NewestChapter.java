/*
 * Serializable chapter reference: a chapter name and the chapter number string.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class NewestChapter implements Serializable {
    /** 大章节名*/
    public String name;
    /** 小章节地址*/
    public String chapterNum;
}
