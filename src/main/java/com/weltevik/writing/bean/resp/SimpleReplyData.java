package com.weltevik.writing.bean.resp;

import java.io.Serializable;

/**
 * isreply is an int flag. replyUser and replyContent stay null, and replyUid 0, when not set.
 * grade and barGrade are separate fields.
 */
public class SimpleReplyData implements Serializable{
    /** 回复id*/
    public long id;
    /** 回复用户id*/
    public long commentUid;
    /** 回复用户昵称*/
    public String nickname;
    /** 回复用户大头像*/
    public String head;
    /** 回复用户小头像*/
    public String smallHead;
    /** 用户认证*/
    public int authType;
    /** 回复内容*/
    public String content;
    /** 回复时间*/
    public long commentTime;
    /** 是否是对回复的回复*/
    public int isreply;
    /** 被回复用户*/
    public String replyUser;
    /** 被回复用户id*/
    public long replyUid;
    /** 被回复内容*/
    public String replyContent;
    /** 贴子id*/
    public long postsId;
    /** 用户等级*/
    public int grade;
    /** 作者水印*/
    public int watermark;
    /** 部落等级*/
    public int barGrade;
    /** 是否是作者*/
    public int isAuthor;
}
