/*
 * Token-bearing bind request; wxUnionId, qqUnionId, wbUnionId, phone, vcode and nickname are all
 * set by field.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class ThirdBindReq extends HttpRequestToken {

   public String wxUnionId;

   public String qqUnionId;

   public String wbUnionId;

   public String phone;

   public String vcode;

   public String nickname;

}
