/* Stand-in for the easyDAO library (com.yuyh.easydao): opens entity tables in SQLite database files. */
package com.yuyh.easydao;

import android.content.Context;

import com.yuyh.easydao.base.BaseEntity;
import com.yuyh.easydao.exception.DBException;
import com.yuyh.easydao.impl.DAO;
import com.yuyh.easydao.interfaces.IDAO;
import com.yuyh.easydao.interfaces.IDBListener;

public class DB {

    private static DB instance;

    private final Context context;

    private DB(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DB getInstance(Context context) {
        if (instance == null) {
            instance = new DB(context);
        }
        return instance;
    }

    /**
     * Opens dbName at the given version and makes sure the table for clazz exists. A file of an
     * older version is moved up first and the listener told.
     */
    public <T extends BaseEntity> IDAO<T> getDatabase(int version, String dbName, String table, Class<T> clazz,
                                                      IDBListener<T> listener) throws DBException {
        DAO<T> dao = new DAO<>(context, dbName, table, clazz, version, listener);
        dao.open();
        return dao;
    }
}
