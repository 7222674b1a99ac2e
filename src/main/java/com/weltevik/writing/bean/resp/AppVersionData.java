package com.weltevik.writing.bean.resp;

import java.io.Serializable;

/**
 * isForce is read as one of 1, 2 or 3. If it is never set it stays 0, which matches none of those
 * modes.
 */
public class AppVersionData implements Serializable {
    /** 版本id*/
    public int id;
    /** 版本号*/
    public String versionName;
    /** 版本标识码*/
    public int versionCode;
    /** 版本大小*/
    public int apkSize;
    /** 是否强制升级 * 1 任意升级，非强制升级 * 2 当前安装版本低于该标识码，强制升级 * 3 所有用户强制升级*/
    public int isForce;
    /** 最新版本地址*/
    public String apkUrl;
    /** 更新时间*/
    public int updateTime;
    /** 更新日志*/
    public String note;
}
