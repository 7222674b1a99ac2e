/*
 * Token-bearing comment request; the two-argument constructor leaves isReply at 0, while the
 * three-argument one sets it explicitly.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class PostCommentReq extends HttpRequestToken {

   public long postId;
   public String content;

   public long isReply;

   public PostCommentReq(long postId, String content) {
      this.postId = postId;
      this.content = content;
   }

   public PostCommentReq(long postId, String content, long isReply) {
      this.postId = postId;
      this.content = content;
      this.isReply = isReply;
   }

}
