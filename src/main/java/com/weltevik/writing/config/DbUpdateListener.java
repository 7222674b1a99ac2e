/*
 * A single, eagerly created listener for database version changes. It passes the DAO and both
 * versions unchanged to AppDataConfig.onDbUpgrade, which performs the actual steps.
 */
package com.weltevik.writing.config;

import com.yuyh.easydao.interfaces.IDAO;
import com.yuyh.easydao.interfaces.IDBListener;

final class DbUpdateListener implements IDBListener {
    private static final DbUpdateListener instance = new DbUpdateListener();

    private DbUpdateListener() {
    }

    public static IDBListener getInstance() {
        return instance;
    }

    @Override
    public void onUpdate(IDAO dao, int oldVersion, int newVersion) {
        AppDataConfig.onDbUpgrade(dao, oldVersion, newVersion);
    }
}
