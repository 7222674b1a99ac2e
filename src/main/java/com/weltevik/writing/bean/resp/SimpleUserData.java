/*
 * Serializable user summary: id, names, avatars, follow state, grade, role and flags, plus a list
 * of the user's books. Other beans nest it wherever a user must be shown.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class SimpleUserData implements Serializable {
    /**
     * Numeric user id, the same long form as uid elsewhere.
     */
    public long id;
    public String nickname;
    public String signature;
    /** 大头像*/
    public String head;
    /** 小头像*/
    public String smallHead;
    /** 是否关注*/
    public int isFollow;
    /** 连续签到次数*/
    public int counts;
    /** 帖子等级*/
    public int grade;
    /** 角色*/
    public int role;
    /** 认证类型*/
    public int authentication;
    /** 推荐*/
    public int recommend;

    /** 作品 * name bookNum*/
    public List<SimpleBookData> books;
}
