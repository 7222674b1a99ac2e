/*
 * Stores per-book setting rows in the book_config table. Each row is identified by book_num and
 * setting_key, and a row counts as active when its status is 1. All methods share one lazily
 * created DAO. Reads, saves and updates build WHERE text from escaped, quoted values, while
 * updateConfigModify uses the raw SQLite handle to clear only the isModify column. Errors come
 * back as null lists, false results or a printed stack trace, never as thrown exceptions.
 */
package com.weltevik.writing.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.weltevik.writing.App;
import com.weltevik.writing.config.AppDataConfig;
import com.weltevik.writing.dao.bean.BookConfig;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.ToastUtils;
import com.yuyh.easydao.DB;
import com.yuyh.easydao.exception.DBException;
import com.yuyh.easydao.impl.DAO;
import com.yuyh.easydao.interfaces.IDAO;

import java.util.List;

public class BookConfigDao {
    private static final String TABLE_NAME = "book_config";
    /**
     * Shared table handle created by getBookConfigDao. It stays null if creation throws, so the
     * next call tries again.
     */
    private static IDAO<BookConfig> dao;

    static {
        // Runs when the class is first used so the table is set up early. A DBException here is
        // only printed and leaves dao null.
        try {
            getBookConfigDao();
            Logger.info("init book_config table");
        } catch (DBException e) {
            e.printStackTrace();
        }
    }

    public static IDAO<BookConfig> getBookConfigDao() throws DBException {
        // Uses the same class monitor as the static synchronized methods, so concurrent first
        // calls create only one handle.
        synchronized (BookConfigDao.class) {
            if (dao == null) {
                dao = DB.getInstance(App.getContext()).getDatabase(2, "weltevik", TABLE_NAME, BookConfig.class,
                        AppDataConfig.dbListener);
            }
            return dao;
        }
    }

    /** 转义 SQL 字符串中的单引号 */
    private static String escape(String value) {
        // Doubling each single quote keeps a value inside its '...' literal, e.g. O'Neil becomes
        // O''Neil. Null passes through, and string concatenation then inserts the text null.
        return value == null ? null : value.replace("'", "''");
    }

    public static synchronized List<BookConfig> findAllConfig(String book_num) {
        List<BookConfig> configs = null;
        try {
            // Only active rows (status 1) match. The result is null when the query throws.
            configs = getBookConfigDao().findByCondition("book_num='" + escape(book_num) + "' and status=" + 1);
        } catch (DBException e) {
            e.printStackTrace();
        }
        return configs;
    }

    public static synchronized boolean save(BookConfig bookConfig) {
        boolean b = false;
        try {
            // The duplicate check and the insert run under one class lock, so two concurrent calls
            // to save cannot both pass the check for the same key.
            if (isConfigExists(bookConfig)) {
                // On a duplicate the user sees a toast and false is returned without writing
                // anything.
                ToastUtils.showShort("同名配置已存在");
                b = false;
            } else {
                getBookConfigDao().save(bookConfig);
                b = true;
            }
        } catch (DBException e) {
            e.printStackTrace();
        }
        return b;
    }

    public static synchronized boolean isConfigExists(BookConfig bookConfig) {
        boolean b = false;
        try {
            List<BookConfig> configs = getBookConfigDao().findByCondition(
                    "book_num='" + escape(bookConfig.getBook_num()) + "' and setting_key='" + escape(bookConfig.getSetting_key()) + "' and " +
                            "status=" + 1);
            // Rows whose status is not 1 do not count, so a key whose old row has another status
            // can be saved again as a new row.
            if (configs != null && configs.size() > 0) {
                b = true;
            } else {
                b = false;
            }
        } catch (DBException e) {
            e.printStackTrace();
        }
        return b;
    }

    public static boolean update(BookConfig bookConfig) {
        boolean success = true;
        try {
            // Matches only the active row for this book and key. success stays true unless a
            // DBException is thrown, even when no row matched.
            getBookConfigDao().updateByCondition(
                    "book_num='" + escape(bookConfig.getBook_num()) + "' and setting_key='" + escape(bookConfig.getSetting_key()) + "' and " +
                            "status=" + 1, bookConfig);
        } catch (DBException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public static synchronized List<BookConfig> findModifyConfigs(String book_num) {
        List<BookConfig> configs = null;
        try {
            // No status filter, so changed rows of every status are returned.
            configs = getBookConfigDao().findByCondition("isModify=" + 1 + " and book_num='" + escape(book_num) + "'");
        } catch (DBException e) {
            e.printStackTrace();
        }
        return configs;
    }

    /**
     * Sends one UPDATE per key, deleted rows (status 2) included: the server has them too. A key
     * with no row is only logged, and an empty list changes nothing.
     */
    public static synchronized void updateConfigModify(String book_num, List<String> setting_key) {
        try {
            // The raw SQLiteDatabase allows an update that writes only isModify and leaves the
            // other columns of each row as they are.
            SQLiteDatabase db = ((DAO) getBookConfigDao()).getWritableDatabase();
            for (String settingKey : setting_key) {
                ContentValues values = new ContentValues();
                values.put("isModify", 0);
                int update = db.update(TABLE_NAME, values,
                        "book_num='" + escape(book_num) + "' and setting_key='" + escape(settingKey) + "'", null);
                if (update > 0) {
                    Logger.debug(settingKey + "更新成功");
                } else {
                    Logger.debug(settingKey + "更新失败");
                }
            }
            db.close();
        } catch (DBException e) {
            e.printStackTrace();
        }
    }
}
