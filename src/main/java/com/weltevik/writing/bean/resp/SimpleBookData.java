/*
 * Serializable book summary covering identity, author, counters, publish flags, latest chapters,
 * the last-modified time and the review time. It carries both an id string and a bookNum string;
 * bookNum is the shared identifier field. labels is one String here, not a list. gender and status
 * are ints marked with the BookGender and BookStatus annotations.
 */
package com.weltevik.writing.bean.resp;

import com.weltevik.writing.dao.annotation.BookGender;
import com.weltevik.writing.dao.annotation.BookStatus;

import java.io.Serializable;
import java.util.List;

public class SimpleBookData implements Serializable {
    /**
     * String id, separate from bookNum.
     */
    public String id;
    @BookGender
    public int gender;
    public String name;
    public String cover;
    public String author;
    public String introduction;
    /** 书类型*/
    public int type;
    /** 生气值*/
    public int recommend;
    /** 标签*/
    public String labels;
    /** 点击量*/
    public int readCounts;
    /** 该书公开*/
    public int isOpen;
    /** 收藏量*/
    public int collectionCounts;
    /** 评论*/
    public int commentCount;
    /** 发布*/
    public int isrelease;
    /** 打赏数量*/
    public int rewardedCount;
    /** 最新章节*/
    public List<NewestChapter> newest;
    /** 书评数*/
    public int bookReview;

    /** 状态*/
    @BookStatus
    public int status;
    /** 最后修改时间*/
    public long lastModifyTime;


    /** 书编号， 通用字段*/
    public String bookNum;
    /** 记录章*/
    public String recordChapter;
    /** 审核时间*/
    public long reviewTime;
}
