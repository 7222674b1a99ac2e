/*
 * Serializable list of recharge options, each with a price, base coins, bonus coins and a hot
 * flag.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class RechargeAmountData implements Serializable {
    /** 入账款项*/
    public List<Amount> list;

    /**
     * amount is a double price; coinCount and extraCount are separate ints.
     */
    public static class Amount implements Serializable {
        /** id*/
        public long id;
        /** 费用*/
        public double amount;
        /** 硬币*/
        public int coinCount;
        /** 赠送硬币*/
        public int extraCount;
        /** 是否热门*/
        public int isHot;


        /**
         * Joins all five fields as name(value); id 1, amount 6.0, coinCount 600, extraCount 0,
         * isHot 1 gives "id(1), amount(6.0), coinCount(600), extraCount(0), isHot(1)".
         */
        @Override
        public String toString() {
            return "id(" + id + "), amount(" + amount + "), coinCount(" + coinCount + "), extraCount(" + extraCount + "), isHot(" + isHot + ")";
        }
    }
}
