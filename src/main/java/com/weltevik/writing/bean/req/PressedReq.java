/*
 * Token-bearing request with a numeric author_id given at construction.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class PressedReq extends HttpRequestToken {

   public long author_id;

   public PressedReq(long author_id) {
      this.author_id = author_id;
   }
}
