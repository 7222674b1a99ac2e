/*
 * Token-bearing order request; its only constructor sets the order number, amount id and payment
 * type together.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class CreateOrderReq extends HttpRequestToken {

    /*订单号*/
    public String orderNumber;

    /*充值金额 id*/
    public long amountId;

    /*支付方式*/
    public int type;

    public CreateOrderReq(String orderNumber, long amountId, int type) {
        this.orderNumber = orderNumber;
        this.amountId = amountId;
        this.type = type;
    }
}
