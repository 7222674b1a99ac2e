/*
 * Token-bearing request for one uid given at construction.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

public class UserInfoReq extends HttpRequestToken{
    public long uid;
    public UserInfoReq(long uid){
        this.uid = uid;
    }
}
