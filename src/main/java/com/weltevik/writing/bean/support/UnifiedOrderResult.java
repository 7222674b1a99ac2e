/*
 * Holds the fields of a WeChat unified order reply, all as Strings, and is handed to
 * RechargeCallback.onWechatOrder. toString lists every field in declaration order.
 */
package com.weltevik.writing.bean.support;

public class UnifiedOrderResult {

	public String return_code;
	public String return_msg;
	public String device_info;
	public String appid;	
	public String mch_id;
	public String nonce_str;
	public String sign;
	public String result_code;
	public String err_code;
	public String err_code_des;
	public String trade_type;
	public String prepay_id;

	@Override
	public String toString() {
		// A field that is still null prints as the word null inside its quotes, because string
		// concatenation turns null into that text.
		return "UnifiedOrderResult{" +
				"return_code='" + return_code + '\'' +
				", return_msg='" + return_msg + '\'' +
				", device_info='" + device_info + '\'' +
				", appid='" + appid + '\'' +
				", mch_id='" + mch_id + '\'' +
				", nonce_str='" + nonce_str + '\'' +
				", sign='" + sign + '\'' +
				", result_code='" + result_code + '\'' +
				", err_code='" + err_code + '\'' +
				", err_code_des='" + err_code_des + '\'' +
				", trade_type='" + trade_type + '\'' +
				", prepay_id='" + prepay_id + '\'' +
				'}';
	}
}
