/*
 * Token-bearing post body; title, content, image, barNum and bookNum are all set by field.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class PublishPostReq extends HttpRequestToken {

   public String title;
   public String content;
   public String image;
   public String barNum;
   public String bookNum;
}
