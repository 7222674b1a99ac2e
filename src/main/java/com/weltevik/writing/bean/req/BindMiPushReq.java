/*
 * Token-bearing request binding a push regId, with device fixed to "android".
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class BindMiPushReq extends HttpRequestToken {

   public String regId;
   public String device = "android";

   public BindMiPushReq(String regId) {
      this.regId = regId;
   }
}
