/*
 * Serializable wallet balance: an int coin count and a double money.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class WalletData implements Serializable {
    /** 阅币数*/
    public int ysCoin;
    /** 金额*/
    public double money;
}
