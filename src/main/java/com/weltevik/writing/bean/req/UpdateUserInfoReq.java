/*
 * Token-bearing profile update whose birthday, head, signature and nickname are set by field; an
 * unset birthday stays 0.
 */
package com.weltevik.writing.bean.req;

import com.weltevik.writing.bean.HttpRequestToken;

import java.io.Serializable;

public class UpdateUserInfoReq extends HttpRequestToken implements Serializable {

    /*生日*/
    public long birthday;

    /*头像*/
    public String head;

    /*签名*/
    public String signature;

    /*昵称*/
    public String nickname;
}
