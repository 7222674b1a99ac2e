/*
 * Serializable holder for a ranked list of users, each with a gift count, plus one ranking number.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class ActiveListData implements Serializable {
    public List<ActiveData> list;
    /** 排名*/
    public int ranking;


    public static class ActiveData implements Serializable {
        /**
         * The user is the shared SimpleUserData type.
         */
        public SimpleUserData user;
        /** 礼物数*/
        public int giftCount;
    }
}
