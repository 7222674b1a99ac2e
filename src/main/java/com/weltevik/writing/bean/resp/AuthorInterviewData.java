package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * uid is long while id is int. books has no initializer and is null unless set, so check it before
 * iterating.
 */
public class AuthorInterviewData implements Serializable {
    public int id;
    /** 主题*/
    public String name;
    /** 缩略图*/
    public String photo;
    /** 标题*/
    public String title;
    /** 作者昵称*/
    public String nickname;
    /** 作者id*/
    public long uid;
    /** 时间*/
    public int time;
    /** 作者大头像*/
    public String head;
    /** 详情*/
    public String details;
    /** 介绍*/
    public String introduction;
    /** 是否关注*/
    public int isFollow;

    /** 作者主页简介*/
    public String officialIntroduction;

    /** 作者代表作品 * name bookNum*/
    public List<SimpleBookData> books;
}
