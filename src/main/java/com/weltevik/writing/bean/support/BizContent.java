/*
 * Holds one Alipay order's business parameters; timeout_express and product_code start with fixed
 * defaults.
 */
package com.weltevik.writing.bean.support;

public class BizContent {
    public String body;
    public String subject;
    public String out_trade_no;
    public String timeout_express = "30m";
    public String total_amount;
    //销售产品码，商家和支付宝签约的产品码
    public String product_code = "QUICK_MSECURITY_PAY";
}
