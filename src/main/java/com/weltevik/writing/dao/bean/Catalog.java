/*
 * Pairs a list of volume entries with a list of chapter lists, storing both references as given in
 * public fields.
 */
package com.weltevik.writing.dao.bean;

import java.util.List;

/**
 * Description: 目录，章节
 */
public class Catalog {
    public List<Chapter> volumeList;//卷
    public List<List<Chapter>> chapterList;//章
    public Catalog(List<Chapter>volumeList,List<List<Chapter>>chapterList){
        this.volumeList=volumeList;
        this.chapterList=chapterList;
    }
}
