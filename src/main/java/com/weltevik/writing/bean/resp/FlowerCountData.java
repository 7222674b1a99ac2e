/*
 * Serializable holder for a single flower count.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class FlowerCountData implements Serializable {
    /** 花朵数*/
    public int flowerCount;
}
