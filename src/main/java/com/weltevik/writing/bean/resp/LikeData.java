/*
 * Serializable minimal user: id, large avatar and nickname, used in like lists.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class LikeData implements Serializable {
    public long id;
    /** 大头像*/
    public String head;
    /** 昵称*/
    public String nickname;
}
