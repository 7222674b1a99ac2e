/*
 * Checks BookDao and ChapterDao against Robolectric's SQLite. freshProcess clears each DAO's
 * cached instance and the DB singleton, so the first DAO call in a test opens the database file
 * again. One test shows that lookups on an empty table return null, not an empty list. It also
 * shows that an update changes only the row with that book and chapter number. The other writes a
 * version-1 database by hand and expects the first DAO call to upgrade it to version 2, keeping
 * its rows and adding a wordCount column.
 */
package com.weltevik.writing.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltevik.writing.Screens;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.local.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The drafts' tables on the phone's SQLite, through easydao. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Before
    public void setUp() throws Exception {
        Screens.freshProcess();
        // 10001 is also the uid of the row that the version-1 test writes straight into the book
        // table.
        UserPrefs.setUserId(10001);
    }

    /**
     * Saves a chapter of type 0 with no third constructor value, and fails the test if the save
     * reports false.
     */
    private static Chapter chapter(String num, String bookNum, String name) {
        Chapter c = new Chapter(num, bookNum, null);
        c.setType(0);
        c.setName(name);
        assertTrue(ChapterDao.saveChapter(c));
        return c;
    }

    @Test
    public void noRowFoundIsNullAndAnUpdateChangesOnlyTheRowsItNames() throws Exception {
        assertNull(BookDao.getBookDao().findByCondition("book_num='none'"));
        assertNull(BookDao.getBookByBookNum("none"));
        assertNull(BookDao.findAllBooks());
        // An update that names no row is no error and changes nothing.
        Book ghost = new Book();
        ghost.setBook_num("none");
        ghost.setName("无");
        // An update that matches no row still returns true, and the null that follows shows it
        // inserted nothing.
        assertTrue(BookDao.updateBook(ghost));
        assertNull(BookDao.findAllBooks());

        chapter("c1", "b1", "第一章");
        chapter("c2", "b1", "第二章");
        // Chapter number c1 exists in two books, so renaming b1's c1 must leave b2's c1 alone, as
        // checked below.
        chapter("c1", "b2", "别的书的第一章");
        // Index 0 is c1 only because the catalog lists b1's chapters in the order they were saved.
        Chapter renamed = ChapterDao.getCatalogHeaderList("b1").volumeList.get(0);
        renamed.setName("第一章 风");
        assertTrue(ChapterDao.updateChapter(renamed));
        assertEquals("第一章 风", ChapterDao.getCatalogHeaderList("b1").volumeList.get(0).getName());
        assertEquals("第二章", ChapterDao.getCatalogHeaderList("b1").volumeList.get(1).getName());
        assertEquals("别的书的第一章", ChapterDao.getCatalogHeaderList("b2").volumeList.get(0).getName());
    }

    @Test
    public void aVersion1DatabaseIsMovedUpAndKeepsItsBooks() throws Exception {
        // The phone still holds the database file of the app's first version.
        Screens.app().deleteDatabase("weltevik");
        File file = Screens.app().getDatabasePath("weltevik");
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v1.execSQL("CREATE TABLE book (id INTEGER PRIMARY KEY AUTOINCREMENT, book_num TEXT NOT NULL, uid INTEGER NOT NULL, "
                + "name TEXT NOT NULL, status INTEGER NOT NULL, gender INTEGER NOT NULL, type INTEGER, introduction TEXT, "
                + "labels TEXT, cover TEXT, isrelease INTEGER, isopen INTEGER, author TEXT, isModify INTEGER, create_time INTEGER)");
        v1.execSQL("INSERT INTO book (book_num, uid, name, status, gender, isModify) VALUES ('b1', 10001, '旧书', 1, 0, 0)");
        // Version 1 is lower than the app's version 2, so the next open must run the upgrade.
        v1.setVersion(1);
        v1.close();

        // This first DAO call opens and upgrades the file, and the old row must still be readable.
        assertEquals("旧书", BookDao.findAllBooks().get(0).getName());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(2, db.getVersion());
        Cursor columns = db.rawQuery("PRAGMA table_info(book)", null);
        boolean wordCount = false;
        while (columns.moveToNext()) {
            // Scans every column, so wordCount is true if any column of book has that name.
            wordCount |= "wordCount".equals(columns.getString(columns.getColumnIndex("name")));
        }
        columns.close();
        db.close();
        assertTrue(wordCount);
    }
}
