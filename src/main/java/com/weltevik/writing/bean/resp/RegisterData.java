/*
 * Serializable register result; uid is a String here, unlike LoginData's long uid.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;

public class RegisterData implements Serializable {
    public String uid;
}
