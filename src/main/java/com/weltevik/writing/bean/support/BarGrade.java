/*
 * Serializable holder pairing a resource id with a name and an exp value, all set by its single
 * constructor.
 */
package com.weltevik.writing.bean.support;

import java.io.Serializable;

public class BarGrade implements Serializable{
    public int resId;
    public String name;
    public int exp;

    public BarGrade(int resId, String name, int exp) {
        this.resId = resId;
        this.name = name;
        this.exp = exp;
    }
}
