/*
 * Serializable login result: the user's numeric uid and a token string.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class LoginData implements Serializable {
    public long uid;
    /** 令牌*/
    public String token;
}
