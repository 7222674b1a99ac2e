/*
 * Token-bearing password change; the constructor takes phone, vcode, password and newPassword in
 * that order, and since all four are Strings, swapped arguments still compile.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class UpdatePwdReq extends HttpRequestToken {

   public String phone;

   public String vcode;

   public String password;

   public String newPassword;

   public UpdatePwdReq(String phone, String vcode, String password, String newPassword) {
      this.phone = phone;
      this.vcode = vcode;
      this.password = password;
      this.newPassword = newPassword;
   }
}
