/* Stand-in for the easyDAO library (com.yuyh.easydao): told when a database file moves to a new version. */
package com.yuyh.easydao.interfaces;

import com.yuyh.easydao.base.BaseEntity;

public interface IDBListener<T extends BaseEntity> {

    void onUpdate(IDAO<T> dao, int oldVersion, int newVersion);
}
