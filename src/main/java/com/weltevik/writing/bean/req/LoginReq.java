package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequest;

/**
 * Logs in with a phone number and a password.
 */
public class LoginReq extends HttpRequest {

   public String phone;

   public String password;

   public LoginReq(String phone, String password) {
      this.phone = phone;
      this.password = password;
   }
}
