/*
 * Token-bearing gift request; both constructors set gift, recipient and count, and only the longer
 * one also sets source type and relation.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class GivingGiftsReq extends HttpRequestToken {

    /*礼物id*/
    public int gift_id;

    /*to用户id*/
    public long to_user_id;

    /*赠送次数*/
    public int send_count;

    /*赠送数据来源*/
    public int type;

    /*记录id*/
    public String relation;

    /**
     * Leaves type at 0 and relation null.
     */
    public GivingGiftsReq(int gift_id, long to_user_id, int send_count) {
        this.gift_id = gift_id;
        this.to_user_id = to_user_id;
        this.send_count = send_count;
    }

    public GivingGiftsReq(int gift_id, long to_user_id, int send_count, int type, String relation) {
        this.gift_id = gift_id;
        this.to_user_id = to_user_id;
        this.send_count = send_count;
        this.type = type;
        this.relation = relation;
    }
}
