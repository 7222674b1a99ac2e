package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * Counters are ints and default to 0. labels, newest, user and bookReview are null unless set. uid
 * and lastModifyTime are long, while the other numbers are int.
 */
public class BookDetailData implements Serializable {
    /** 作者uid*/
    public long uid;
    /** 作者*/
    public String author;
    /** 书名*/
    public String name;
    /** 介绍*/
    public String introduction;
    /** 图片*/
    public String cover;
    /** 书吧id*/
    public String barNum;
    /** 完结状态*/
    public int status;

    /** 点击量*/
    public int readCount;
    /** 收藏量*/
    public int collectionCounts;
    /** 留存率*/
    public int retention;
    /** 书评数*/
    public int bookReviewCount;
    /** 类别*/
    public int type;
    /** 标签*/
    public List<String> labels;



    /** 字数*/
    public int wordCount;

    /** 地址*/
    public String chapterNum;
    /** 最近更新时间*/
    public long lastModifyTime;
    /** 大章节*/
    public List<NewestChapter> newest;

    /** 平均字数*/
    public int wordAvg;

    /** 作者个人信息*/
    public SimpleUserData user;
    /** 评论*/
    public BookReview bookReview;

    /** 作者是否收藏该书*/
    public int isBookshelf;


    /** 书评*/
    public static class BookReview implements Serializable {
        /**
         * commentTime is long while id is int. Both are 0 when not set.
         */
        public int id;
        /** 标题*/
        public String title;
        /** 内容*/
        public String content;
        /** 发布时间*/
        public long commentTime;
    }

}
