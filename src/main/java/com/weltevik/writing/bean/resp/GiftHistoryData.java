/*
 * Serializable list of gift transfers, each linking a sender, a receiver, a Gift, a count and a
 * time.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class GiftHistoryData implements Serializable {
    public List<GiftSendInfo> list;


    /**
     * Sender and receiver both use SimpleUserData; giftsTime is an int, unlike the long timestamps
     * elsewhere.
     */
    public static class GiftSendInfo implements Serializable {
        /** 发送用户*/
        public SimpleUserData sendUser;
        /** 获赠用户*/
        public SimpleUserData getUser;
        /** 礼物*/
        public Gift gift;
        /** 赠送时间*/
        public int giftsTime;
        /** 赠送数量*/
        public int counts;
    }
}
