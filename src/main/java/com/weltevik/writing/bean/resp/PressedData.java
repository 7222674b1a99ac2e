/*
 * Serializable holder for a single isReply flag.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class PressedData implements Serializable {
    /** 是否是回复*/
    public boolean isReply;
}
