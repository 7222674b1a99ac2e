/*
 * Tokenless request for a phone number; type stays 0 unless the two-argument constructor sets it.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequest;

public class VCodeReq extends HttpRequest {

   public String phone;
   public int type = 0;

   public VCodeReq(String phone) {
      this.phone = phone;
   }

   public VCodeReq(String phone, int type) {
      this.phone = phone;
      this.type = type;
   }

}
