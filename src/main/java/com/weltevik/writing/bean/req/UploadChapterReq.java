/*
 * Token-bearing request carrying a single path string given at construction.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class UploadChapterReq extends HttpRequestToken {

   public String path;

   public UploadChapterReq(String path) {
      this.path = path;
   }

}
