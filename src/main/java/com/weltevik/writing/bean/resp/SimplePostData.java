/*
 * Serializable post: author, bar and book links, content, flags and counters, nested book details,
 * and users who liked it.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * Post id as a long; uid is the author's id.
 */
public class SimplePostData implements Serializable {
    public long id;
    public String title;
    public long uid;
    public String nickname;
    public String head;
    /** 书吧编号*/
    public String barNum;
    /** 评论量*/
    public int commentCount;
    public String content;
    /** 发布时间*/
    public long releaseTime;
    /** 书编号*/
    public String bookNum;
    /** 状态*/
    public int status;
    /** 水印*/
    public int watermark;
    /** 推荐*/
    public int recommend;
    /** 置顶*/
    public int top;
    /** 大图*/
    public String image;
    /** 部落认证*/
    public int authType;
    /** 是否点赞*/
    public int isLike;
    /** 等级*/
    public int grade;
    /** 小头像 */
    public String smallHead;
    /**
     * Plain string with no meaning defined here; bookNum and bookDetails carry the book link.
     */
    public String articleChapter;
    /** 图书详情*/
    public SimpleBookData bookDetails;
    /** 等级*/
    public int barGrade;

    /** 点赞人数*/
    public int likesCounts;
    /** 作者是否关注*/
    public int isAuthor;
    /** 点赞用户*/
    public List<LikeData> likesList;
}
