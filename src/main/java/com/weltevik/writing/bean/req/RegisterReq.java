/*
 * Tokenless request with a phone number and vcode; it extends HttpRequest rather than
 * HttpRequestToken.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequest;

public class RegisterReq extends HttpRequest {

   public String phone;

   public String vcode;

   public RegisterReq(String phone, String vcode) {
      this.phone = phone;
      this.vcode = vcode;
   }

}
