/*
 * Registration details keyed by uid; it extends HttpRequest directly, so it carries no token, and
 * the other fields are set after construction.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequest;

public class RegInfoReq extends HttpRequest {

   public String uid;
   public long birthday;
   public String nickname;
   public String head;
   public String password;

   public RegInfoReq(String uid) {
      this.uid = uid;
   }
}
