/*
 * Token-bearing request carrying one new signature string set at construction.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class EditSignatureReq extends HttpRequestToken {

   public String signature;

   public EditSignatureReq(String signature) {
      this.signature = signature;
   }
}
