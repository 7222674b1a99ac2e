/*
 * Base for serializable persisted entities holding an Integer id tagged Id and AutoIncrement.
 */
package com.yuyh.easydao.base;

import com.yuyh.easydao.annotation.AutoIncrement;
import com.yuyh.easydao.annotation.Id;
import com.yuyh.easydao.exception.DBException;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable {

    @AutoIncrement
    @Id
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) throws DBException {
        // Ids below 1 throw DBException, and a null argument fails on unboxing with a
        // NullPointerException.
        if (id < 1) throw new DBException("invalid entity id");
        this.id = id;
    }
}
