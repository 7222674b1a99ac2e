/*
 * Token-bearing request with a postId and comment content, both required by its only constructor.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class CommentPostReq extends HttpRequestToken {

   public long postId;
   public String content;

   public CommentPostReq(long postId, String content) {
      this.postId = postId;
      this.content = content;
   }
}
