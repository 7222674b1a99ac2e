/*
 * Base request body whose only field, sign, is inherited by subclasses.
 */
package com.weltevik.writing.bean;

import java.io.Serializable;

/**
 * 接口请求实体
 */
public class HttpRequest implements Serializable {

   public String sign;

   public HttpRequest() {

   }
}
