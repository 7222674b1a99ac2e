/*
 * Serializable bar profile: owner fields, sign-in and follow state, counters and grades, a cover,
 * pinned posts and related books. It nests SimplePostData for pinned posts and SimpleBookData for
 * related books. barGrade and grade are separate ints, as are the two sign-in counters.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class SimpleBarData implements Serializable {
    public String barNum;
    public String nickname;
    public long uid;
    /** 大头像*/
    public String head;
    public String title;
    /** 小头像*/
    public String smallHead;
    /** 介绍*/
    public String barExcerpt;
    /** 等级*/
    public int barGrade;
    /** 关注*/
    public int followNum;
    /** 是否关注*/
    public int isFollow;
    /** 是否签到*/
    public int isSign;
    /**
     * Plain int code with no meaning defined in this class.
     */
    public int type;
    /** 连续签到*/
    public int continuitySign;
    /** 帖子数*/
    public int postsCount;
    /** 周签到*/
    public int weekSign;
    /** 简介*/
    public String signature;
    /** 经验*/
    public int exp;
    /** 等级*/
    public int grade;
    /** 封面*/
    public String barCover;
    /** 置顶帖子*/
    public List<SimplePostData> topPosts;
    /** 相关书籍*/
    public List<SimpleBookData> bookList;
}
