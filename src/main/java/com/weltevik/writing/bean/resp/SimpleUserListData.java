/*
 * Serializable page of users with a lastTime value alongside.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class SimpleUserListData implements Serializable {
    public long lastTime;
    public List<SimpleUserData> list;
}
