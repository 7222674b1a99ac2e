/*
 * Tokenless login request holding union ids, nickname and head; it extends HttpRequest, not
 * HttpRequestToken.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequest;

public class ThirdLoginReq extends HttpRequest {

   public String wxUnionId;

   public String qqUnionId;

   public String wbUnionId;

   public String nickname;

   public String head;

}
