package com.weltevik.writing.bean.resp;

import java.io.Serializable;

/**
 * birthday is a long. qqName, wxName and wbName stay null when not set, and all counts default to
 * 0.
 */
public class UserInfoData implements Serializable {
    /** 昵称*/
    public String nickname;
    /** 签名*/
    public String signature;
    /** 电话*/
    public String phone;
    /** QQ*/
    public String qqName;
    /** 生日*/
    public long birthday;
    /** 微信*/
    public String wxName;
    /** 微博*/
    public String wbName;
    /** 大头像*/
    public String head;
    /** 小头像*/
    public String smallHead;
    /** 认证类型*/
    public int authType;
    /** 粉丝数*/
    public int fansNum;
    /** 关注数*/
    public int followNum;
    /** 是否关注*/
    public int isFollow;
    /** 等级*/
    public int grade;
    /** 勋章总数*/
    public int medalCount;

}
