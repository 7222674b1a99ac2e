/*
 * Reads and writes rows of the book table, keyed by book_num. Listings and name checks are limited
 * to the user id from UserPrefs. A book with status 2 is left out of listings and name checks but
 * is still found by book_num lookups. Rows with isModify 1 are gathered by findAllModifyBooks
 * until updateChapterModify resets the flag. Errors are logged or printed and become false, null
 * or no result.
 */
package com.weltevik.writing.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.weltevik.writing.App;
import com.weltevik.writing.config.AppDataConfig;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.util.Logger;
import com.yuyh.easydao.DB;
import com.yuyh.easydao.exception.DBException;
import com.yuyh.easydao.impl.DAO;
import com.yuyh.easydao.interfaces.IDAO;

import java.util.List;

public class BookDao {
    private static final String TABLE_NAME = "book";
    /**
     * Created once by getBookDao and reused afterwards. It stays null until creation succeeds.
     */
    private static IDAO<Book> dao;

    static {
        // Creates the table handle when the class loads. On failure it only prints the error, and
        // the next getBookDao call tries again.
        try {
            getBookDao();
            Logger.info("init book table");
        } catch (DBException e) {
            e.printStackTrace();
        }
    }

    public static IDAO<Book> getBookDao() throws DBException {
        // Shares its monitor with the static synchronized methods, so the null check and the
        // assignment cannot interleave between threads.
        synchronized (BookDao.class) {
            if (dao == null) {
                dao = DB.getInstance(App.getContext()).getDatabase(2, "weltevik", TABLE_NAME, Book.class, AppDataConfig
                        .dbListener);
            }
            return dao;
        }
    }

    /** 转义 SQL 字符串中的单引号 */
    private static String escape(String value) {
        // e.g. Tom's becomes Tom''s, so the quote stays inside the SQL literal. Null comes back as
        // null.
        return value == null ? null : value.replace("'", "''");
    }

    public static synchronized boolean saveBook(Book book) {
        boolean flag = false;
        try {
            // flag becomes true only after save returns, so a DBException leaves it false.
            BookDao.getBookDao().save(book);
            flag = true;
            Logger.info("save book successd!\n" + book.toString());
        } catch (DBException e) {
            Logger.error("save book failure!\n" + e.toString());
            flag = false;
        }
        return flag;
    }

    public static synchronized boolean isBookNameExists(String bookName) {
        boolean b = false;

        long userid = UserPrefs.getUserId();
        try {
            // A name counts as taken only among the current user's books whose status is not 2.
            // Another user's book with the same name is ignored.
            List<Book> books = BookDao.getBookDao().findByCondition("name='" + escape(bookName) + "' and uid=" + userid + " and " +
                    "status!=" + 2);
            if (books != null && books.size() > 0) {
                b = true;
            } else {
                b = false;
            }
        } catch (DBException e) {
            Logger.error(e.toString());
        }

        return b;
    }

    public static synchronized boolean isBookExists(String book_num) {
        boolean b = false;
        try {
            // Unlike the name check, this ignores user and status, so a book with status 2 or a
            // different uid still counts as existing.
            List<Book> books = BookDao.getBookDao().findByCondition("book_num='" + escape(book_num) + "'");
            if (books != null && books.size() > 0) {
                b = true;
            } else {
                b = false;
            }
        } catch (DBException e) {
            Logger.error(e.toString());
        }

        return b;
    }

    public static synchronized List<Book> findAllBooks() {
        List<Book> books = null;

        long userid = UserPrefs.getUserId();
        try {
            books = BookDao.getBookDao().findByCondition("uid=" + userid + " and status!=" + 2);
        } catch (DBException e) {
            e.printStackTrace();
        }
        return books;
    }

    public static synchronized List<Book> findAllModifyBooks() {
        List<Book> books = null;

        long userid = UserPrefs.getUserId();
        try {
            // No status filter, so modified books with status 2 are returned as well.
            books = BookDao.getBookDao().findByCondition("isModify=" + 1 + " and uid=" + userid);
        } catch (DBException e) {
            e.printStackTrace();
        }
        return books;
    }

    public static synchronized Book getBookByBookNum(String book_num) {
        Book book;
        List<Book> books = null;
        try {
            books = BookDao.getBookDao().findByCondition("book_num='" + escape(book_num) + "'");
            if (books != null && books.size() > 0) {
                // When several rows share a book_num, the first row returned is used. Null is
                // returned when nothing matches or the query throws.
                book = books.get(0);
                return book;
            }
        } catch (DBException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static synchronized boolean updateBook(Book book) {
        boolean size = true;
        try {
            // Matches by book_num alone. A true result only means that no DBException was thrown.
            BookDao.getBookDao().updateByCondition("book_num='" + escape(book.getBook_num()) + "'", book);
        } catch (DBException e) {
            e.printStackTrace();
            size = false;
        }
        return size;
    }

    public static synchronized void updateChapterModify(String book_num) {
        try {
            SQLiteDatabase db = ((DAO) getBookDao()).getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("isModify", 0);
            // Writes only isModify, on the book row with this book_num. update is the count of
            // changed rows, and 0 when nothing matches.
            int update = db.update(TABLE_NAME, values,
                    "book_num='" + escape(book_num) + "'", null);
            if (update > 0) {
                Logger.debug(book_num + "更新成功");
            } else {
                Logger.debug(book_num + "更新失败");
            }
            db.close();
        } catch (DBException e) {
            e.printStackTrace();
        }
    }
}
