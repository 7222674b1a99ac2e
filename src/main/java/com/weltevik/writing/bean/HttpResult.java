/*
 * Response envelope holding a code, a message and typed data.
 */
package com.weltevik.writing.bean;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 接口请求响应实体
 */
public class HttpResult<T> implements Serializable {

    /**
     * Stays 1 until a value is assigned.
     */
    public int code = 1;

    public String msg;

    public T data;

    @SuppressWarnings("unchecked") public Class<T> getEntityClass() {
        // Finds T only when a subclass fixes it, as in class X extends HttpResult<User>; a plain
        // new HttpResult<User>() has superclass Object and yields null.
        Type genType = getClass().getGenericSuperclass();
        if (genType instanceof ParameterizedType) {
            return (Class<T>) ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        return null;
    }
}
