/*
 * Adds a token to the base request; the no-argument constructor reads the stored user token from
 * UserPrefs at construction time.
 */
package com.weltevik.writing.bean;

import com.weltevik.writing.local.UserPrefs;

import java.io.Serializable;

public class HttpRequestToken extends HttpRequest implements Serializable {
   public String token;

   public HttpRequestToken(String token) {
      this.token = token;
   }

   public HttpRequestToken() {
      this.token = UserPrefs.getUserToken();
   }
}
