/*
 * Token-bearing request holding a single article_chapter string set at construction.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class Chapter2PostReq extends HttpRequestToken {

   public String article_chapter;

   public Chapter2PostReq(String article_chapter) {
      this.article_chapter = article_chapter;
   }
}
