/*
 * Serializable pair of sign-in counters: weekly count and current streak.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class BarSignData implements Serializable {
    /** 周签到数量*/
    public int weekSign;
    /** 当前连续签到量*/
    public int continuitySign;
}
