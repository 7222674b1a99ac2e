/*
 * Serializable medal overview for one user: profile fields, grade and rank, and medals grouped in
 * two levels. myMedal holds MedalBean groups; each group holds its MedalChildBean medals and a
 * count of how many in it were obtained. Each child also repeats its group number, so a medal can
 * be matched to its group without its parent. The requirement field is typed Object, so its
 * runtime type must be checked before use.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class MedalListData implements Serializable {
    /** 等级*/
    public int grade;
    /** 大头像*/
    public String head;
    /** 等级勋章数量*/
    public int medalCount;
    /** 勋章*/
    public List<MedalBean> myMedal;
    /** 昵称*/
    public String nickname;
    /** 等级排名*/
    public int rank;
    /** 小头像*/
    public String smallHead;



    /**
     * One medal group with its obtained count and member medals.
     */
    public static class MedalBean implements Serializable {
        /** 组编号*/
        public int group;
        /** 已获取数量*/
        public int count;
        /** 组内勋章*/
        public List<MedalChildBean> medals;

    }

    /**
     * One medal; isGet and time describe whether and when it was obtained.
     */
    public static class MedalChildBean implements Serializable {
        public int id;
        /** 组编号*/
        public int group;
        /** 是否心愿*/
        public int isGet;
        /** 图标*/
        public String image;
        /** 勋章名*/
        public String name;
        /** 获取时间*/
        public long time;
        /** 心愿文本*/
        public String copy;
        /** 成就文本*/
        public String oneCopy;
        /** 心愿文字说明条件*/
        public Object requirement;
        /** 获取方式*/
        public String getImage;
    }
}
