/*
 * Serializable gift definition: id, name and integer price.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class Gift implements Serializable {
    public int id;
    /** 礼物名*/
    public String giftName;
    /** 价格*/
    public int price;
}
