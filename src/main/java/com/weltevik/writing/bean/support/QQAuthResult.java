/*
 * Plain holder for QQ authorization reply fields: ret code and msg, openid, tokens, and integer
 * cost and expiry values.
 */
package com.weltevik.writing.bean.support;

public class QQAuthResult { 

	public int ret;
	public String pay_token;
	public String pf;
	public String openid;
	public String pfkey;
	public String msg;
	public String access_token;
	public int login_cost;
	public int query_authority_cost;
	public int authority_cost;
	public int expires_in;


}
