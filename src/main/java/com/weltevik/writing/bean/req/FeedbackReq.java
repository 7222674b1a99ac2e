/*
 * Token-bearing request with feedback content and a contact string, both passed unchecked to the
 * constructor.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class FeedbackReq extends HttpRequestToken {

   public String content;
   public String contact;

   public FeedbackReq(String content, String contact) {
      this.content = content;
      this.contact = contact;
   }
}
