/*
 * Serializable history of coin records, each with a time, a kind code and a Record of details.
 * Record gathers gift fields (sender, receiver, Gift, count) and money fields (coins, amount,
 * realMoney) in one structure. Its Relation links the entry to a user, a book and a bar.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class SpendHistoryData implements Serializable {
    public List<RecordData> list;

    /**
     * time is a long timestamp; record holds the details.
     */
    public static class RecordData implements Serializable {
        public long time;
        /**
         * 1.消费
         * 4.注册赠送
         */
        public int kind;

        public Record record;
    }

    /**
     * Fields for gifts and payments share this structure; amount and realMoney are doubles.
     */
    public static class Record implements Serializable {
        public SimpleUserData sendUser;
        public SimpleUserData getUser;
        public Gift gift;
        public int coinCount;
        public long uid;
        public int type;
        public int counts;
        public long giftsUid;
        public double amount;
        public double realMoney;
        public Relation relation;
    }

    /**
     * Optional links to a user, a book and a bar.
     */
    public static class Relation implements Serializable {
        public SimpleUserData user;
        public SimpleBookData book;
        public SimpleBarData bar;
    }
}
