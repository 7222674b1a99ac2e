/*
 * Token-bearing request with a phone number and its vcode, both set at construction.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class BindPhoneReq extends HttpRequestToken {

   public String phone;

   public String vcode;

   public BindPhoneReq(String phone, String vcode) {
      this.phone = phone;
      this.vcode = vcode;
   }

}
