/* Stand-in for the easyDAO library (com.yuyh.easydao): one table of entities of type T. */
package com.yuyh.easydao.interfaces;

import com.yuyh.easydao.base.BaseEntity;
import com.yuyh.easydao.exception.DBException;

import java.util.List;

public interface IDAO<T extends BaseEntity> {

    /** Inserts the entity and gives it the new row id. */
    void save(T entity) throws DBException;

    /** Rows matching the SQL condition (which may end in "order by ..."), or null when none match. */
    List<T> findByCondition(String condition) throws DBException;

    /** Writes every column of the entity except the id into the matching rows; no match is no error. */
    void updateByCondition(String condition, T entity) throws DBException;
}
