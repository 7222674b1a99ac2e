/*
 * Token-bearing request whose only own field is an int type set at construction.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class ThirdUnbindReq extends HttpRequestToken {

   public int type;

   public ThirdUnbindReq(int type) {
      this.type = type;
   }
}
