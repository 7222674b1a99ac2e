/*
 * Stores volumes (type 1) and chapters (type 0) in the chapter table. A chapter's pid holds its
 * volume's chapter_num, and an empty pid puts the chapter outside any volume. Catalogue queries
 * skip status 2 and -1. Deleting sets status 2 and a delete_time instead of removing the row.
 * Edits set isModify to 1 so findModifyChapters can gather them, and updateChapterModify or
 * updateChapterRelease clear it by chapter_num. Counts, modify times and batch flag changes use
 * the raw SQLiteDatabase instead of the shared DAO.
 */
package com.weltevik.writing.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.weltevik.writing.App;
import com.weltevik.writing.config.AppDataConfig;
import com.weltevik.writing.bean.resp.ChapterModifyData;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.Catalog;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.util.Logger;
import com.yuyh.easydao.DB;
import com.yuyh.easydao.exception.DBException;
import com.yuyh.easydao.impl.DAO;
import com.yuyh.easydao.interfaces.IDAO;

import java.util.ArrayList;
import java.util.List;

public class ChapterDao {
    private static final String TABLE_NAME = "chapter";
    /**
     * One table handle shared by every method. It stays null after a failed creation, so
     * getChapterDao tries again.
     */
    private static IDAO<Chapter> dao;

    static {
        try {
            // Forces table setup when the class loads. A failure is only logged.
            getChapterDao();
            Logger.info("init " + TABLE_NAME + " table");
        } catch (DBException e) {
            Logger.error(e.toString());
        }
    }

    public static IDAO<Chapter> getChapterDao() throws DBException {
        // Shares the class lock with the static synchronized methods, so at most one handle is
        // created.
        synchronized (ChapterDao.class) {
            if (dao == null) {
                dao = DB.getInstance(App.getContext()).getDatabase(2, "weltevik", TABLE_NAME, Chapter.class, AppDataConfig.dbListener);
            }
            return dao;
        }
    }

    /** 转义 SQL 字符串中的单引号 */
    private static String escape(String value) {
        // Doubling single quotes keeps the value inside its SQL literal, e.g. a'b becomes a''b.
        return value == null ? null : value.replace("'", "''");
    }

    /** 是否存在 */
    public static synchronized boolean isChapterExists(Chapter chapter) {
        boolean b = false;
        // Three cases, all skipping status 2 and -1. A chapter with no pid is compared by name
        // with every chapter of the book, whatever their pid. A chapter with a pid is compared
        // only with chapters under that pid. A volume is compared with the book's other volumes.
        // Any other type gives false. Example: Ch1 under v2 is not a duplicate of Ch1 under v1,
        // but a new Ch1 with no pid is.
        if (chapter.getType() == 0 && TextUtils.isEmpty(chapter.getPid())) { // 章节，目录没有pid
            try {
                List<Chapter> chapterList = ChapterDao.getChapterDao().findByCondition("name='" + escape(chapter.getName()) + "' and " +
                        "type=" + 0 + " " + "and book_num='" + escape(chapter.getBook_num()) + "' and status!=" + 2 + " and status!" +
                        "=" + -1);
                if (chapterList != null && chapterList.size() > 0) {
                    b = true;
                } else {
                    b = false;
                }
            } catch (DBException e) {
                Logger.error(e.toString());
            }
        } else if (chapter.getType() == 0) {
            try {
                List<Chapter> chapterList = ChapterDao.getChapterDao().findByCondition("name='" + escape(chapter.getName()) + "' and " +
                        "type=" + 0 + " " + "and pid='" + escape(chapter.getPid()) + "' and book_num='" + escape(chapter.getBook_num()) + "' " +
                        "and status!=" + 2 + "  and status!=" + -1);
                if (chapterList != null && chapterList.size() > 0) {
                    b = true;
                } else {
                    b = false;
                }
            } catch (DBException e) {
                Logger.error(e.toString());
            }
        } else if (chapter.getType() == 1) {
            try {
                List<Chapter> chapterList = ChapterDao.getChapterDao().findByCondition("name='" + escape(chapter.getName()) + "' and " +
                        "type=" + 1 + " " + "and " + "book_num='" + escape(chapter.getBook_num()) + "' and status!=" + 2 + " and " +
                        "status!=" + -1);
                if (chapterList != null && chapterList.size() > 0) {
                    b = true;
                } else {
                    b = false;
                }
            } catch (DBException e) {
                Logger.error(e.toString());
            }
        }
        return b;
    }

    public static synchronized boolean isChapterExists(String chapter_num) {
        boolean b = false;
        try {
            // Matches chapter_num in any book and with any status, deleted rows included.
            List<Chapter> chapters = ChapterDao.getChapterDao().findByCondition("chapter_num='" + escape(chapter_num) + "'");
            if (chapters != null && chapters.size() > 0) {
                b = true;
            } else {
                b = false;
            }
        } catch (DBException e) {
            e.printStackTrace();
        }
        return b;
    }

    /** 保存章节 */
    public static synchronized boolean saveChapter(Chapter chapter) {
        boolean flag = false;
        try {
            ChapterDao.getChapterDao().save(chapter);
            flag = true;
            Logger.info("save chapter success!\n" + chapter.toString());
        } catch (DBException e) {
            Logger.error("save chapter failure!\n" + e.toString());
            flag = false;
        }
        return flag;
    }

    /** chapter_num获取卷 */
    public static synchronized Chapter getVolume(String chapter_num) {
        Chapter volume = null;
        try {
            // Returns the first row with this chapter_num, whatever its type. Null is returned
            // when nothing matches or on error.
            List<Chapter> volumes = ChapterDao.getChapterDao().findByCondition("chapter_num='" + escape(chapter_num) + "'");
            if (volumes != null && volumes.size() > 0) {
                volume = volumes.get(0);
            }
        } catch (DBException e) {
            Logger.error(e.toString());
        }
        return volume;
    }

    /** 拿到所有卷列表 */
    public static synchronized List<Chapter> getVolumeList(String book_num) {
        List<Chapter> volumes = null;
        try {
            // The order by clause is added to the condition so volumes come back sorted by
            // indexes. A null result or an error becomes an empty list, so callers never get null.
            volumes = ChapterDao.getChapterDao().findByCondition("book_num='" + escape(book_num) + "' and type=" + 1 + " and status!=" + 2 + " and status!=" + -1 + " order by indexes asc");
        } catch (DBException e) {
            Logger.error(e.toString());
        }
        return volumes == null ? new ArrayList<Chapter>() : volumes;
    }

    /** 获取卷及其章节目录 */
    public static synchronized Catalog getCatalogList(String book_num) {
        List<Chapter> volumes = getVolumeList(book_num);
        int size = volumes.size();
        // Runs parallel to volumes: entry i holds the chapters whose pid equals volumes.get(i)'s
        // chapter_num, sorted by indexes. A DBException ends the loop and leaves fewer entries
        // than volumes.
        List<List<Chapter>> volumeAndChapters = new ArrayList<>();
        try {
            for (int i = 0; i < size; i++) {
                List<Chapter> list = ChapterDao.getChapterDao().findByCondition("book_num='" + escape(book_num) + "' and type=" + 0
                        + " and pid='" + escape(volumes.get(i).getChapter_num()) + "' and status!=" + 2 + " and status!=" + -1 + " " + "order by indexes asc");
                if (list == null) {
                    // An empty list keeps the two lists aligned by index when a volume has no
                    // chapters.
                    list = new ArrayList<>();
                }
                volumeAndChapters.add(list);
            }

        } catch (DBException e) {
            Logger.error(e.toString());
        }
        return new Catalog(volumes, volumeAndChapters);
    }

    public static synchronized Catalog getCatalogHeaderList(String book_num) {
        Catalog catalog = null;
        try {
            // Selects chapters whose pid is null or empty, i.e. outside any volume. The Catalog's
            // second list is null, and the whole result is null if the query throws.
            List<Chapter> list = ChapterDao.getChapterDao().findByCondition("book_num='" + escape(book_num) + "' and type=" + 0
                    + " and (pid is null or pid='') and status!=" + 2 + " and status!=" + -1 + " order by indexes asc");
            catalog = new Catalog(list, null);
        } catch (DBException e) {
            e.printStackTrace();
        }
        return catalog;
    }

    public static synchronized boolean updateChapter(Chapter chapter) {
        boolean success = true;
        try {
            // Marks the caller's own object as modified before writing, so the flag is stored with
            // its other fields.
            chapter.setIsModify(1);
            // Matches on both book_num and chapter_num. A true result only means that no
            // DBException occurred.
            ChapterDao.getChapterDao().updateByCondition("book_num='" + escape(chapter.getBook_num()) + "' and " + "chapter_num='" + escape(chapter.getChapter_num()) + "'", chapter);
        } catch (DBException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /** 更新修改时间并清除修改标记，不改变发布状态 */
    public static synchronized boolean updateChapterModify(List<ChapterModifyData> datas) {
        return updateChapterRelease(datas, false);
    }

    /** 更新修改时间并清除修改标记，isRelease 为 true 时同时标记为已发布 */
    public static synchronized boolean updateChapterRelease(List<ChapterModifyData> datas, boolean isRelease) {
        boolean success = true;
        try {
            SQLiteDatabase db = ((DAO) getChapterDao()).getWritableDatabase();
            // Each entry updates the rows with its chapter_num in any book. An entry with no
            // matching row is only logged, and the result stays true.
            for (ChapterModifyData d : datas) {
                ContentValues values = new ContentValues();
                values.put("last_modify_time", d.last_modify_time);
                if (isRelease) {
                    // Status is forced to 1 only when isRelease is true. Otherwise the stored
                    // status is kept.
                    values.put("status", 1);
                }
                values.put("isModify", 0);
                int update = db.update(TABLE_NAME, values, "chapter_num='" + escape(d.chapter_num) + "'", null);
                if (update > 0) {
                    Logger.debug(d.chapter_num + "更新成功");
                } else {
                    Logger.debug(d.chapter_num + "更新失败");
                }
            }
            db.close();
        } catch (DBException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /** 获取一本书下所有已修改的章节 */
    public static synchronized List<Chapter> findModifyChapters(String book_num) {
        List<Chapter> chapters = null;
        try {
            // No status filter, so modified chapters that are marked deleted are returned too.
            chapters = ChapterDao.getChapterDao().findByCondition("isModify=" + 1 + " and book_num='" + escape(book_num) + "'");
        } catch (DBException e) {
            e.printStackTrace();
        }
        return chapters;
    }

    /** 获取一本书的全部 */
    public static synchronized List<Chapter> findAllChapters(String book_num) {
        List<Chapter> chapters = null;
        try {
            // Every status is included, deleted rows too.
            chapters = ChapterDao.getChapterDao().findByCondition("book_num='" + escape(book_num) + "'");
        } catch (DBException e) {
            e.printStackTrace();
        }
        return chapters;
    }

    /** 获取章节的最后修改时间 */
    public static synchronized List<ChapterModifyData> findAllModifyTime(String book_num) {
        List<ChapterModifyData> datas = null;
        try {
            SQLiteDatabase db = ((DAO) getChapterDao()).getWritableDatabase();
            Cursor cursor;
            // A null or empty book_num reads every chapter in the table. Otherwise book_num is
            // bound as a ? parameter rather than escaped.
            if (TextUtils.isEmpty(book_num)) {
                cursor = db.rawQuery("SELECT chapter_num, last_modify_time FROM chapter", new String[]{});
            } else {
                cursor = db.rawQuery("SELECT chapter_num, last_modify_time FROM chapter WHERE book_num=?", new String[]{book_num});
            }
            // Gets one entry per row, so a query with no rows gives an empty list. Null is
            // returned only after a DBException.
            datas = new ArrayList<>();
            while (cursor.moveToNext()) {
                ChapterModifyData data = new ChapterModifyData();
                data.chapter_num = cursor.getString(0);
                data.last_modify_time = cursor.getLong(1);
                datas.add(data);
            }
            cursor.close();
            db.close();
        } catch (DBException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /** 拿到某本书的字数 */
    public static synchronized int getBookWordCount(String book_num) {
        int total = 0;
        // A null or empty book_num returns 0 without touching the database.
        if (!TextUtils.isEmpty(book_num)) {
            try {
                SQLiteDatabase db = ((DAO) getChapterDao()).getWritableDatabase();
                // Sums wordCount over the book's rows except status 2 and -1, so deleted chapters
                // do not count.
                Cursor cursor = db.rawQuery("SELECT sum(wordCount) as total FROM chapter WHERE book_num=? and status!=" +
                        2 + " and status!=" + -1, new String[]{book_num});
                // The total is read only when the cursor has a row; otherwise it stays 0.
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    total = cursor.getInt(cursor.getColumnIndex("total"));
                }
                cursor.close();
                db.close();
            } catch (DBException e) {
                e.printStackTrace();
            }
        }
        return total;
    }

    public static synchronized void deleteChapter(Chapter chapter) {
        if (chapter != null) {
            // Soft delete: the row is kept and set to status 2, delete_time in whole seconds since
            // the epoch, and isModify 1. updateChapter then writes it.
            chapter.setStatus(2);
            chapter.setDelete_time(System.currentTimeMillis() / 1000);
            chapter.setIsModify(1);
            updateChapter(chapter);

            // Deleting a volume also marks every row in the same book whose pid is the volume's
            // chapter_num, whatever its current status. Example: a volume with three chapters
            // leaves four rows at status 2.
            if (chapter.getType() == 1) {
                try {
                    SQLiteDatabase db = ((DAO) getChapterDao()).getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("status", 2);
                    values.put("isModify", 1);
                    values.put("delete_time", System.currentTimeMillis() / 1000);
                    int update = db.update(TABLE_NAME, values, "pid='" + escape(chapter.getChapter_num()) + "' and book_num='" + escape(chapter.getBook_num()) + "'", null);
                    if (update > 0) {
                        Logger.debug(chapter.getChapter_num() + "更新成功");
                    } else {
                        Logger.debug(chapter.getChapter_num() + "更新失败");
                    }
                } catch (DBException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static synchronized List<Chapter> getAllDeleteChapter() {
        List<Chapter> chapters = null;
        UserPrefs.getUserId();

        try {
            chapters = new ArrayList<>();
            // Scans only the current user's books that are not status 2, so chapters of deleted
            // books are not returned.
            List<Book> books = BookDao.findAllBooks();
            if (books != null) {
                for (Book book : books) {
                    List<Chapter> chapterList = ChapterDao.getChapterDao().findByCondition(
                            "status=" + 2 + " and book_num='" + escape(book.getBook_num()) + "' order by delete_time desc");
                    if (chapterList != null) {
                        chapters.addAll(chapterList);
                    }
                }
            }
        } catch (DBException e) {
            e.printStackTrace();
            // A DBException discards the partial list and returns null. When findAllBooks gives
            // null, an empty list is returned.
            chapters = null;
        }
        return chapters;
    }


    public static void publishAllChapter(String book_num) {
        try {
            SQLiteDatabase db = ((DAO) getChapterDao()).getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("status", 1);
            values.put("isModify", 1);

            // Sets every status 0 row of the book to status 1 and marks it modified. Rows with any
            // other status are left as they are.
            int update = db.update(TABLE_NAME, values,
                    "book_num='" + escape(book_num) + "' and status=" + 0, null);
            if (update > 0) {
                Logger.debug("更新成功");
            } else {
                Logger.debug("更新失败");
            }
        } catch (Exception e) {

        }
    }
}
