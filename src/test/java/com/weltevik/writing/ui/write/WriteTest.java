/*
 * Drives the app's writing screens end to end under Robolectric, against a local HTTP server whose
 * store the tests both seed and inspect. Each test first gets a fresh server and a logged-in
 * account from setUp, which must run before localBook because that helper reads me.uid. Books and
 * chapters are seeded straight into the local database and chapter files. The UI is then walked
 * from the main screen's write button through the book list, book info, catalog and editor, and
 * both the local DAO state and what the server store received are checked. Helpers click a view
 * and then run the main looper with Screens.idle so posted work finishes; until also sleeps in
 * real time so work on the server's threads can advance.
 */
package com.weltevik.writing.ui.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.dao.BookConfigDao;
import com.weltevik.writing.dao.BookDao;
import com.weltevik.writing.dao.ChapterDao;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.MainScreen;
import com.weltevik.writing.ui.read.ReadActivity;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.HashUtil;
import com.weltevik.writing.widgets.edit.RichEditText;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The writing studio, from the main screen's write button. */
@RunWith(RobolectricTestRunner.class)
public class WriteTest {

    /**
     * Rebuilt for every test, so one test's books, chapters, bars or cleared tokens never reach
     * the next.
     */
    private StandInServer server;
    /**
     * The account that is logged in on the phone; localBook stamps its uid on seeded books, and
     * the server checks that uid when it accepts uploads.
     */
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        // The server is started before the login because Screens.loggedIn takes it as its
        // argument.
        server = Screens.server();
        me = Screens.loggedIn(server);
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so the next test can start its own server.
        server.stop();
    }

    /** Stored login, launcher, main screen, write button, then one of the menu's two buttons. */
    private static ActivityController<BookListActivity> openMyBooks(boolean write) {
        // With write true, the book list built below goes on to start the create-book screen,
        // which callers then pick up with Screens.next(); with false it stays on the list of
        // books.
        Activity main = MainScreen.open();
        Screens.view(main, R.id.iv_tab_write).performClick();
        // Runs the looper long enough for the write button's popup menu to show, so
        // getLatestPopupWindow finds it.
        Screens.idle(100);
        PopupWindow menu = shadowOf(Screens.app()).getLatestPopupWindow();
        menu.getContentView().findViewById(write ? R.id.tv_center_write : R.id.tv_center_manager).performClick();
        // The longer idle gives the menu click time to record the started activity before
        // nextStarted reads it.
        Screens.idle(700);
        // Only the intent is taken, and the list is built from it with a controller, so backTo can
        // later drive it through its lifecycle.
        Intent intent = Screens.nextStarted();
        assertEquals(BookListActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, and the idle that follows lets the list load its
        // books.
        ActivityController<BookListActivity> list = Robolectric.buildActivity(BookListActivity.class, intent).setup();
        Screens.idle(300);
        return list;
    }

    /** Lets the main looper and the server run until the condition holds (at most 20 s of real time). */
    private static void until(BooleanSupplier condition) {
        // The deadline uses wall time because the server answers on real threads that the paused
        // Robolectric looper does not drive; 20000 ms means a hung request fails the test after
        // about 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round advances the main looper by 50 ms so posted callbacks and delayed
            // handlers run, and the short sleep gives background HTTP threads real time to finish.
            Screens.idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep is turned into a test failure rather than being ignored.
                throw new AssertionError(e);
            }
        }
    }

    /** The list comes back to the front: paused and stopped while another screen was over it. */
    private static void backTo(ActivityController<?> controller) {
        // The calls follow the order Android uses when a stopped activity comes back to the front,
        // so any reload tied to restart, start or resume runs, for example picking up a book saved
        // by the create screen.
        controller.pause().stop().restart().start().resume();
        Screens.idle(300);
    }

    private static List<String> bookNames(Activity list) {
        RecyclerView rv = Screens.view(list, R.id.rv_write_book_list);
        // A RecyclerView has no size and no children until it is measured and laid out; at 480 by
        // 800 pixels it binds only the rows that fit, so a long list would be cut off.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each child is a book row; its name field is read as shown on screen, not from the
            // database.
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_book_name)).getText().toString());
        }
        return names;
    }

    /** A book of mine with one chapter, written on this phone and not synced yet. */
    private Book localBook(String name, String chapterName, String text) {
        Book book = new Book();
        // A fresh id keeps repeated calls in one test from clashing.
        book.setBook_num(HashUtil.createId());
        book.setUid(me.uid);
        book.setName(name);
        book.setStatus(1);
        // Seeding through the DAO rather than the UI means the book starts out unsynced, which the
        // sync tests depend on.
        assertTrue(BookDao.saveBook(book));
        chapter(book, chapterName, text);
        return book;
    }

    /** A loose chapter (no volume) of the book, as the catalog saves it. */
    private static Chapter chapter(Book book, String name, String text) {
        // The null third argument leaves the chapter outside any volume.
        Chapter chapter = new Chapter(
                HashUtil.createId(), book.getBook_num(), null);
        chapter.setName(name);
        chapter.setType(0);
        assertTrue(ChapterDao.saveChapter(chapter));
        // The chapter's body lives in its own file, not in the database row, so both the row and
        // the file are written.
        FileUtils.writeText(
                FileUtils.getChapterFile(chapter).getAbsolutePath(), text, false);
        return chapter;
    }

    /**
     * Finds a recycle-bin row by its title and returns the child view with the given id, such as
     * its restore or delete button; it lays the list out first because unbound rows have no
     * children.
     */
    private static View row(RecyclerView rv, String title, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView t = row.findViewById(R.id.tv_recycle_bin_title);
            // contentEquals is used because getText returns a CharSequence that may be a Spanned,
            // so String.equals would never match.
            if (t != null && title.contentEquals(t.getText())) return row.findViewById(id);
        }
        throw new AssertionError("no row " + title);
    }

    /** From my books, a tap on the book opens its info screen. */
    private static Activity openBook(ActivityController<BookListActivity> list, String name) {
        RecyclerView rv = Screens.view(list.get(), R.id.rv_write_book_list);
        // Called only for its measure and layout side effect, so the RecyclerView has child rows
        // to search.
        bookNames(list.get());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_book_name)).getText())) {
                row.performClick();
                // The tap starts BookInfoActivity; Screens.next returns the launched activity, and
                // the idle lets its catalog start loading.
                Activity info = Screens.next();
                assertEquals(BookInfoActivity.class, info.getClass());
                Screens.idle(500);
                return info;
            }
        }
        throw new AssertionError("no book " + name);
    }

    /** The confirm button of the dialog on top. */
    private static void confirm(String input) {
        // The latest dialog is the one just opened; a null input leaves the text field alone for
        // plain yes/no dialogs.
        Dialog d = ShadowDialog.getLatestDialog();
        if (input != null) ((EditText) d.findViewById(R.id.et_dialog_message)).setText(input);
        // The left button is the one that confirms in these dialogs.
        d.findViewById(R.id.tv_button_left).performClick();
        Screens.idle(300);
    }

    /** The row of the volume list that shows the name (the list is laid out first). */
    private static View catalogRow(ExpandableListView list, String name) {
        // The idle lets the ExpandableListView lay out its rows after the last change, otherwise
        // the name searched for may not be a child yet.
        Screens.idle(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t = row.findViewById(R.id.tv_catalog_chapter);
            if (t != null && name.contentEquals(t.getText())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /** The chapters of the book's first volume, as the catalog reads them from the database. */
    private static List<String> catalogNames(Book book) {
        ArrayList<String> names = new ArrayList<>();
        // Reads the database rather than the view, so the order returned is the saved order; this
        // is what lets the reorder test prove that the drag was stored.
        for (Chapter c : ChapterDao.getCatalogList(book.getBook_num()).chapterList.get(0)) {
            names.add(c.getName());
        }
        return names;
    }

    /** Syncs from my books and waits for the dialog to say it is done. */
    private static void sync(ActivityController<BookListActivity> list) {
        Screens.view(list.get(), R.id.tv_book_list_sync).performClick();
        // The message view is captured once; the same dialog updates its text as the sync
        // proceeds, and until polls it until the completion text shows.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sync_msg);
        until(() -> message.getText().toString().equals("同步完成"));
    }

    /** A GET to the stand-in as another app would send it; the answer's JSON. */
    private JsonObject get(String pathAndQuery) throws IOException {
        // A plain java.net GET outside the app's own client, so the only credentials are the token
        // the caller puts in the query.
        URL url = new URL(server.baseUrl() + pathAndQuery);
        try (InputStream in = url.openStream()) {
            // The charset is given explicitly so the Chinese chapter text decodes the same
            // whatever the platform default is.
            return new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        }
    }

    /** A tap on the screen's view; butterknife takes the next tap only after the looper ran. */
    private static void tap(Activity activity, int id) {
        Screens.view(activity, id).performClick();
        // The 50 ms idle lets the click handler's posted work run before the next tap arrives.
        Screens.idle(50);
    }

    /** From the catalog, a tap on a loose chapter opens the editor on it. */
    private static Activity openChapter(Activity info, String name) {
        RecyclerView loose = Screens.view(info, R.id.rv_catalog_head);
        // The catalog loads its loose chapters asynchronously; the extra idle then lets the rows
        // be laid out before one is searched for.
        until(() -> loose.getAdapter().getItemCount() > 0);
        Screens.idle(300);
        MainScreen.row(info, R.id.rv_catalog_head, name).performClick();
        Activity editor = Screens.next();
        assertEquals(WriteTextActivity.class, editor.getClass());
        return editor;
    }

    /** The editor's menu, opened from its more button; the menu item with the id is tapped. */
    private static void menu(Activity editor, int item) {
        tap(editor, R.id.iv_write_menu);
        // The popup that opened last is the editor's menu, so the item is searched for in its
        // content view.
        shadowOf(Screens.app()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        Screens.idle(300);
    }

    @Test
    public void writeButtonCreatesABookThatShowsInMyBooks() {
        // The write button leads through the list straight to the create-book screen.
        ActivityController<BookListActivity> list = openMyBooks(true);
        Activity create = Screens.next();
        assertEquals(CreateBookActivity.class, create.getClass());
        ((EditText) Screens.view(create, R.id.et_create_book_name)).setText("山海手记");
        Screens.view(create, R.id.tv_create_book_save).performClick();
        Screens.idle(300);
        // A successful save finishes the create screen.
        assertTrue(create.isFinishing());

        // The list has to come back to the front to reload and show the new book.
        backTo(list);
        assertEquals(Arrays.asList("山海手记"), bookNames(list.get()));
        Book book = BookDao.findAllBooks().get(0);
        assertEquals(me.uid, book.getUid());
        // isModify 1 marks the book as changed locally, so the next sync will upload it.
        assertEquals(1, book.getIsModify());
    }

    @Test
    public void syncUploadsThisPhonesWorkAndBringsDownAnotherPhones() {
        Book mine = localBook("北窗", "第一章 雪", "雪落了一夜。");
        // A book and chapter that another phone of the same user uploaded earlier.
        Store.Book other = new Store.Book();
        other.uid = me.uid;
        other.data.addProperty("book_num", "777001");
        other.data.addProperty("name", "南山");
        other.data.addProperty("status", 1);
        server.store().books.put("777001", other);
        Store.Chapter ch = new Store.Chapter();
        ch.data.addProperty("chapter_num", "888001");
        ch.data.addProperty("book_num", "777001");
        ch.data.addProperty("name", "第一章 山");
        ch.data.addProperty("type", 0);
        ch.data.addProperty("status", 0);
        ch.data.addProperty("indexes", 10000);
        ch.data.addProperty("article", "山在云里。");
        // lastModify is in seconds; the second round sets it past the server's now() so that the
        // server copy is newer.
        ch.lastModify = 1700000000L;
        server.store().chapters.put("888001", ch);

        ActivityController<BookListActivity> list = openMyBooks(false);
        Screens.view(list.get(), R.id.tv_book_list_sync).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sync_msg);
        until(() -> message.getText().toString().equals("同步完成"));

        // After the sync, the locally made book must exist on the server under the same book
        // number.
        Store.Book up = server.store().book(mine.getBook_num());
        assertEquals("北窗", up.name());
        // Exactly one server chapter of that book carries the text, so the upload was not
        // duplicated.
        assertEquals(1, server.store().chapters.values().stream()
                .filter(c -> mine.getBook_num().equals(c.bookNum()) && "雪落了一夜。".equals(c.article())).count());
        // Both books are listed: the uploaded local one first, then the one that came down.
        assertEquals(Arrays.asList("北窗", "南山"), bookNames(list.get()));
        Chapter down = ChapterDao.getVolume("888001");
        assertEquals("第一章 山", down.getName());
        assertEquals("山在云里。", FileUtils.readText(
                FileUtils.getChapterFile(down).getAbsolutePath()));
        // A chapter that came down from the server is not marked modified, so it is not sent back.
        assertEquals(0, down.getIsModify());
        // findModifyChapters returns null, not an empty list, once nothing in the book is left to
        // send.
        assertNull(ChapterDao.findModifyChapters(mine.getBook_num()));
        // The request that lists the user's books carried the logged-in uid.
        assertTrue(server.lastReceived("user/userBooks").query.contains("uid=" + me.uid));

        // The other phone changes its chapter again: it comes down and is not sent back.
        ch.data.addProperty("article", "山在雨里。");
        // now() plus 60 seconds makes the server's copy newer than the phone's, so the second sync
        // overwrites the local file.
        ch.lastModify = server.store().now() + 60;
        Screens.view(list.get(), R.id.tv_book_list_sync).performClick();
        TextView again = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sync_msg);
        until(() -> again.getText().toString().equals("同步完成"));
        assertEquals("山在雨里。", FileUtils.readText(
                FileUtils.getChapterFile(down).getAbsolutePath()));
        // The book that came down still has nothing marked to upload after the second sync.
        assertNull(ChapterDao.findModifyChapters("777001"));
        System.out.println("DIALOG " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_sync_msg)).getText()+ " TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("BODY " + server.lastReceived("books/createBook").body);
    }

    @Test
    public void aNameAlreadyUsedIsRefusedAndTheFormStays() {
        // A book with the same name already exists locally before the form is filled.
        localBook("北窗", "第一章 雪", "雪落了一夜。");
        ActivityController<BookListActivity> list = openMyBooks(true);
        Activity create = Screens.next();
        ((EditText) Screens.view(create, R.id.et_create_book_name)).setText("北窗");
        Screens.view(create, R.id.tv_create_book_save).performClick();
        Screens.idle(300);
        assertEquals("同名书籍已存在", ShadowToast.getTextOfLatestToast());
        // The refused form stays open and no second book is saved.
        assertFalse(create.isFinishing());
        assertEquals(1, BookDao.findAllBooks().size());
    }

    @Test
    public void myBooksDeletesTheBookOnTheServerAsStatus2() {
        Book book = localBook("北窗", "第一章 雪", "雪落了一夜。");
        ActivityController<BookListActivity> list = openMyBooks(false);
        assertEquals(Arrays.asList("北窗"), bookNames(list.get()));

        Screens.view(list.get(), R.id.tv_book_list_more).performClick();
        PopupWindow more = shadowOf(Screens.app()).getLatestPopupWindow();
        // Delete is reached through the list's more popup.
        more.getContentView().findViewById(R.id.tv_delete_book).performClick();
        // The deletion goes through the server, so the test waits for its success toast instead of
        // idling a fixed time.
        until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The server keeps the book and sets its status to 2 rather than removing it.
        assertEquals(2, server.store().book(book.getBook_num()).status());
        assertTrue(bookNames(list.get()).isEmpty());
        // Locally the book is gone entirely; both DAO lookups return null when nothing matches.
        assertNull(BookDao.findAllBooks());
        assertNull(BookDao.findAllModifyBooks());
    }

    @Test
    public void recycleBinRestoresOneChapterAndPurgesAnother() {
        Book book = localBook("北窗", "第一章 雪", "雪落了一夜。");
        Chapter kept = chapter(book, "第二章 风", "风停了。");
        Chapter gone = chapter(book, "第三章 灯", "灯灭了。");
        // Deleting here puts both chapters in the recycle bin, which is where the bin screen finds
        // them.
        ChapterDao.deleteChapter(kept);
        ChapterDao.deleteChapter(gone);
        ActivityController<BookListActivity> list = openMyBooks(false);

        Screens.view(list.get(), R.id.tv_book_list_recycle).performClick();
        Activity bin = Screens.next();
        assertEquals(RecycleBinActivity.class, bin.getClass());
        RecyclerView rv = Screens.view(bin, R.id.rv_recycle_bin);
        // The bin loads asynchronously, so the test waits for exactly the two deleted chapters.
        until(() -> rv.getAdapter().getItemCount() == 2);
        row(rv, "第二章 风", R.id.swipe_restore).performClick();
        assertEquals("还原成功", ShadowToast.getTextOfLatestToast());
        row(rv, "第三章 灯", R.id.swipe_delete).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After one restore and one purge, the bin is empty.
        assertEquals(0, rv.getAdapter().getItemCount());

        // A restored chapter is back to status 0, while a purged one is kept as a row with status
        // -1.
        assertEquals(0, ChapterDao.getVolume(kept.getChapter_num()).getStatus());
        assertEquals(-1, ChapterDao.getVolume(gone.getChapter_num()).getStatus());
        // A purge also removes the chapter's text file.
        assertFalse(FileUtils.getChapterFile(gone).exists());
        // Both changes reach the server with the next sync.
        assertEquals(3, ChapterDao.findModifyChapters(book.getBook_num()).size());
        // The loose chapters are now the first chapter and the restored one; the purged one does
        // not appear.
        assertEquals(2, ChapterDao.getCatalogHeaderList(book.getBook_num()).volumeList.size());
    }

    @Test
    public void catalogMakesVolumesAndChaptersRenamesDeletesAndReorders() {
        Book book = localBook("北窗", "楔子", "雪落了一夜。");
        ActivityController<BookListActivity> list = openMyBooks(false);
        Activity info = openBook(list, "北窗");
        ExpandableListView volumes = Screens.view(info, R.id.exp_catalog_list);
        RecyclerView loose = Screens.view(info, R.id.rv_catalog_head);
        // The book starts with its single loose chapter from localBook.
        until(() -> loose.getAdapter().getItemCount() == 1);

        Screens.view(info, R.id.fab_catalog_volume).performClick();
        Screens.idle(300);
        confirm("第一卷 初雪");
        // The new volume becomes the only group in the expandable list.
        assertEquals(1, volumes.getExpandableListAdapter().getGroupCount());
        for (String name : new String[]{"第一章 风", "第二章 灯", "第三章 月"}) {
            // Each chapter made here lands in the volume, which is why the count below is 3 in
            // group 0.
            Screens.view(info, R.id.fab_catalog_chapter).performClick();
            Screens.idle(300);
            confirm(name);
        }
        assertEquals(3, volumes.getExpandableListAdapter().getChildrenCount(0));
        // Drag 第一章 onto 第三章: it goes before it, and stays there when the catalog is read again.
        AdapterView.OnItemLongClickListener pick = volumes.getOnItemLongClickListener();
        // Position 1 is the flat position of the first child, since the group header sits at 0;
        // returning true means the long press started a drag.
        assertTrue(pick.onItemLongClick(volumes, catalogRow(volumes, "第一章 风"), 1, 0));
        View target = catalogRow(volumes, "第三章 月");
        // An up event at the vertical middle of the target row drops the dragged chapter there;
        // the x of 10 just keeps it inside the list.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                10, (target.getTop() + target.getBottom()) / 2f, 0);
        volumes.dispatchTouchEvent(up);
        Screens.idle(300);
        // Dropped onto the third chapter, the first one goes just before it and after the second.
        assertEquals(Arrays.asList("第二章 灯", "第一章 风", "第三章 月"), catalogNames(book));

        catalogRow(volumes, "第一章 风").findViewById(R.id.iv_catalog_child_more).performClick();
        // Rename is the edit item of the row's more popup, and the dialog takes the new name.
        shadowOf(Screens.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_catalog_edit).performClick();
        confirm("第一章 北风");
        assertNotNull(catalogRow(volumes, "第一章 北风"));

        catalogRow(volumes, "第二章 灯").findViewById(R.id.iv_catalog_child_more).performClick();
        shadowOf(Screens.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_catalog_delete).performClick();
        // The delete dialog only asks for a yes, so no text is entered.
        confirm(null);
        assertEquals(2, volumes.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(Arrays.asList("第一章 北风", "第三章 月"), catalogNames(book));
        // The deleted chapter goes to the recycle bin instead of being erased.
        assertEquals(1, ChapterDao.getAllDeleteChapter().size());
    }

    @Test
    public void publishAllSendsTheChaptersButNotDeletedOnesAndOthersCanReadThem() throws Exception {
        Book book = localBook("北窗", "第一章 风", "风停了。");
        Chapter lamp = chapter(book, "第二章 灯", "灯灭了。");
        // The second chapter is deleted before publishing, so it must not become readable.
        ChapterDao.deleteChapter(lamp);
        ActivityController<BookListActivity> list = openMyBooks(false);
        // The server opens the book it keeps; only an open book publishes.
        sync(list);
        Activity info = openBook(list, "北窗");
        Screens.view(info, R.id.fab_catalog_publish).performClick();
        Screens.idle(300);
        confirm(null);
        until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        Store.Chapter wind = server.store().chapters.values().stream()
                .filter(c -> "第一章 风".equals(c.name())).findFirst().get();
        assertEquals(1, wind.status());
        // The deleted chapter reaches the server with status 2, while the live one is published as
        // status 1.
        assertEquals(2, server.store().chapter(lamp.getChapter_num()).status());
        assertEquals(1, ChapterDao.getVolume(wind.num()).getStatus());
        assertEquals(2, ChapterDao.getVolume(lamp.getChapter_num()).getStatus());

        // Another reader gets the published chapter, not the deleted one.
        String token = server.store().login(server.store().register("13800000002", "secret2", "读者乙"));
        JsonObject read = get("books/articleContent?chapterNum=" + wind.num() + "&token=" + token);
        assertEquals(1, read.get("code").getAsInt());
        assertEquals("风停了。", read.getAsJsonObject("data").get("article").getAsString());
        JsonObject refused = get("books/articleContent?chapterNum=" + lamp.getChapter_num() + "&token=" + token);
        // The server refuses the deleted chapter with its not-published message.
        assertEquals("章节未发布", refused.get("msg").getAsString());
    }

    @Test
    public void otherSettingsSeedsFourNotesEditsAddsDeletesAndSyncsThem() {
        Book book = localBook("北窗", "第一章 风", "风停了。");
        ActivityController<BookListActivity> list = openMyBooks(false);
        Activity info = openBook(list, "北窗");
        ((ScrollIndicatorView) Screens.view(info, R.id.siv_book_manager))
                .getItemView(1).performClick();
        Screens.idle(300);
        RecyclerView notes = Screens.view(info, R.id.rv_write_other_setting);
        // The adapter is set asynchronously, so the wait first checks that it exists and then
        // checks for the four seeded notes.
        until(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("故事设定", "角色设定", "背景简介", "故事卷宗"),
                MainScreen.texts(info, R.id.rv_write_other_setting, R.id.tv_write_other_setting_title));

        MainScreen.row(info, R.id.rv_write_other_setting, "角色设定").performClick();
        Intent editIntent = Screens.nextStarted();
        // The edit screen is launched from the recorded intent, and its result is handed back by
        // hand through receiveResult, since Robolectric does not pass results between activities
        // launched like this.
        Activity edit = Screens.launch(editIntent);
        ((EditText) Screens.view(edit, R.id.et_write_other_edit)).setText("林舟：守灯人");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        assertTrue(edit.isFinishing());
        shadowOf(info).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Screens.idle(300);
        assertTrue(MainScreen.texts(info, R.id.rv_write_other_setting, R.id.tv_write_other_setting_content)
                .contains("林舟：守灯人"));

        shadowOf(info).clickMenuItem(R.id.menu_new_related);
        // A new note is added through the menu and named in the dialog.
        confirm("势力分布");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5, notes.getAdapter().getItemCount());

        MainScreen.row(info, R.id.rv_write_other_setting, "故事卷宗").performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the long-press menu deletes the note.
        menu.getListView().performItemClick(null, 0, 0);
        Screens.idle(300);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, notes.getAdapter().getItemCount());

        // The edit, the new note and the deletion reach the server with the next sync.
        info.finish();
        sync(list);
        Store.Book up = server.store().book(book.getBook_num());
        // The edited note is uploaded, keyed by its title in the book's configs.
        assertEquals("林舟：守灯人", up.configs.get("角色设定").get("setting_value").getAsString());
        assertTrue(up.configs.containsKey("势力分布"));
        // The deleted note reaches the server with status 2.
        assertEquals(2, up.configs.get("故事卷宗").get("status").getAsInt());
        // After the sync no note of the book is left marked as modified.
        assertNull(BookConfigDao.findModifyConfigs(book.getBook_num()));
    }

    @Test
    public void editorSavesToTheChapterFileWithTheWordCountAndFormats() {
        Book book = localBook("北窗", "第一章 风", "风停了。");
        ActivityController<BookListActivity> list = openMyBooks(false);
        Activity editor = openChapter(openBook(list, "北窗"), "第一章 风");
        RichEditText text = Screens.view(editor, R.id.et_write_text);
        until(() -> text.getText().toString().equals("风停了。"));
        Chapter chapter = ChapterDao.getCatalogHeaderList(book.getBook_num()).volumeList.get(0);
        File file = FileUtils.getChapterFile(chapter);

        text.setSelection(text.length());
        // Inserting straight into the Editable fires the editor's text watchers just as typing
        // would, which is what triggers the automatic save checked below.
        text.getText().insert(text.length(), "雪落下来");
        until(() -> FileUtils.readText(file.getAbsolutePath()).equals("风停了。雪落下来"));
        // The count is 8 because the original 4 characters, including the full stop, plus the 4
        // inserted characters are all counted.
        until(() -> ChapterDao.getVolume(chapter.getChapter_num()).getWordCount() == 8);
        assertTrue(((TextView) Screens.view(editor, R.id.tv_write_word_count)).getText().toString().contains("8"));

        // One undo takes back the whole insert, and redo restores it.
        tap(editor, R.id.iv_write_menu_backward);
        assertEquals("风停了。", text.getText().toString());
        tap(editor, R.id.iv_write_menu_forward);
        assertEquals("风停了。雪落下来", text.getText().toString());
        // A new line is indented; undo takes the indent away, then the line break.
        text.setSelection(4);
        // Index 4 is just after the full stop, so the line break splits the two sentences.
        text.getText().insert(4, "\n");
        // The editor adds an indent of two full-width spaces after a new line.
        assertEquals("风停了。\n　　雪落下来", text.getText().toString());
        tap(editor, R.id.iv_write_menu_backward);
        assertEquals("风停了。\n雪落下来", text.getText().toString());
        tap(editor, R.id.iv_write_menu_backward);
        assertEquals("风停了。雪落下来", text.getText().toString());
        text.setSelection(text.length());

        // The symbol bar puts quotation marks in with the cursor between them.
        tap(editor, R.id.tv_tb_3);
        text.getText().insert(text.getSelectionStart(), "好");
        assertEquals("风停了。雪落下来“好”", text.getText().toString());

        tap(editor, R.id.iv_write_menu_bold);
        tap(editor, R.id.iv_write_menu_italic);
        // Bold followed by italic combines into BOLD_ITALIC rather than replacing one style with
        // the other.
        assertEquals(Typeface.BOLD_ITALIC, text.getTypeface().getStyle());
        tap(editor, R.id.iv_write_menu_underline);
        assertTrue(Screens.view(editor, R.id.iv_write_menu_underline).isSelected());
        float size = text.getTextSize();
        tap(editor, R.id.iv_write_menu_font_add);
        assertTrue(text.getTextSize() > size);

        // Colour and paper: the last swatch is light text on dark paper.
        tap(editor, R.id.iv_write_menu_setting);
        // The longer idle lets the settings panel open and bind its colour swatches.
        Screens.idle(600);
        RecyclerView colours = Screens.view(editor, R.id.rv_write_text_color);
        // Child 5 is the sixth swatch.
        colours.getChildAt(5).performClick();
        assertEquals(Color.parseColor("#707071"), text.getCurrentTextColor());
        // The paper colour is set on the editor's parent view as a ColorDrawable, not on the
        // editor itself.
        assertEquals(Color.parseColor("#262628"),
                ((ColorDrawable) ((View) text.getParent()).getBackground()).getColor());

        tap(editor, R.id.iv_write_menu_save);
        // The save button writes the file, quotation marks included.
        until(() -> FileUtils.readText(file.getAbsolutePath()).equals("风停了。雪落下来“好”"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorPublishesTheChapterAlsoAsABarPostAndPreviewsIt() {
        Book book = localBook("北窗", "第一章 风", "风停了。");
        // My bar, which the main screen finds at the start.
        Store.Bar bar = new Store.Bar();
        bar.barNum = "200901";
        bar.uid = me.uid;
        bar.type = 1;
        bar.title = "北窗吧";
        // The bar is owned by the logged-in uid, so publishing can post to it.
        server.store().bars.put(bar.barNum, bar);
        ActivityController<BookListActivity> list = openMyBooks(false);
        // The sync makes the server hold the book, without which publishing fails.
        sync(list);
        Activity editor = openChapter(openBook(list, "北窗"), "第一章 风");
        RichEditText text = Screens.view(editor, R.id.et_write_text);
        until(() -> text.getText().toString().equals("风停了。"));
        text.getText().append("雪落下来。");

        menu(editor, R.id.tv_write_menu_publish);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((CheckBox) ask.findViewById(R.id.tv_dialog_chapter_2_post)).setChecked(true);
        confirm(null);
        // The test waits for the post, which arrives after the chapter is published.
        until(() -> server.store().posts.values().stream().anyMatch(p -> bar.barNum.equals(p.barNum)));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        Store.Chapter up = server.store().chapters.values().stream()
                .filter(c -> "第一章 风".equals(c.name())).findFirst().get();
        assertEquals(1, up.status());
        // The published text includes the edit that had not been saved explicitly.
        assertEquals("风停了。雪落下来。", up.article());
        Chapter local = ChapterDao.getVolume(up.num());
        assertEquals(1, local.getStatus());
        // After a successful publish, the local chapter is published and no longer marked as
        // modified.
        assertEquals(0, local.getIsModify());
        Store.Post post = server.store().posts.values().stream().filter(p -> bar.barNum.equals(p.barNum)).findFirst().get();
        assertEquals("第一章 风", post.title);
        // The post is linked to the chapter by its number.
        assertEquals(up.num(), post.articleChapter);

        menu(editor, R.id.tv_write_menu_preview);
        Intent preview = Screens.nextStarted();
        assertEquals(ReadActivity.class.getName(), preview.getComponent().getClassName());
        // The preview opens the reader in local mode on this chapter.
        assertTrue(preview.getBooleanExtra("isLocal", false));
        assertEquals(up.num(), preview.getStringExtra("chapter_num"));
    }

    @Test
    public void editorMenuToolsCopyReplaceNameCheckExportImportAndShare() throws Exception {
        // The text contains the same character twice, so replace-all has two matches to change.
        localBook("北窗", "第一章 风", "风停了，风又起。");
        ActivityController<BookListActivity> list = openMyBooks(false);
        Activity editor = openChapter(openBook(list, "北窗"), "第一章 风");
        RichEditText text = Screens.view(editor, R.id.et_write_text);
        until(() -> text.getText().toString().equals("风停了，风又起。"));

        menu(editor, R.id.tv_write_menu_copy);
        ClipboardManager clip = (ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("风停了，风又起。", clip.getPrimaryClip().getItemAt(0).getText().toString());

        menu(editor, R.id.tv_write_menu_find);
        Dialog replace = ShadowDialog.getLatestDialog();
        ((EditText) replace.findViewById(R.id.et_find)).setText("风");
        ((EditText) replace.findViewById(R.id.et_replace)).setText("雨");
        replace.findViewById(R.id.tv_replace_all).performClick();
        assertEquals("替换完成", ShadowToast.getTextOfLatestToast());
        // Replace-all changed both places in one step.
        assertEquals("雨停了，雨又起。", text.getText().toString());
        replace.findViewById(R.id.tv_replace_cancel).performClick();

        menu(editor, R.id.tv_write_menu_naming);
        Dialog naming = ShadowDialog.getLatestDialog();
        naming.findViewById(R.id.tv_foreign_female).performClick();
        naming.findViewById(R.id.tv_naming_confirm).performClick();
        String[] names = ((TextView) naming.findViewById(R.id.tv_names)).getText().toString().split("\n");
        // The name generator yields five lines; for this option the first contains a middle dot.
        assertEquals(5, names.length);
        assertTrue(names[0].contains("·"));
        naming.dismiss();

        // The appended sentence contains exactly one word that the sensitive-word check counts.
        text.getText().append("他去赌博了。");
        menu(editor, R.id.tv_write_menu_sensitive);
        assertEquals("共找到1处敏感词", ShadowToast.getTextOfLatestToast());

        menu(editor, R.id.tv_write_menu_export);
        confirm(null);
        until(() -> "导出完成".equals(ShadowToast.getTextOfLatestToast()));
        // The export goes to a fixed folder under external storage; only one file is expected
        // there.
        File[] exported = new File(Environment.getExternalStorageDirectory(), "Yan4/export").listFiles();
        assertEquals(1, exported.length);
        // The exported file is named after the chapter, followed by a dash.
        assertTrue(exported[0].getName().startsWith("第一章 风-"));
        assertEquals("雨停了，雨又起。他去赌博了。", FileUtils.readText(exported[0].getAbsolutePath()));

        // Import: the file picker answers with a .txt, which is added at the end.
        File txt = new File(editor.getCacheDir(), "old.txt");
        FileUtils.writeText(txt.getAbsolutePath(), "旧稿一段。", false);
        menu(editor, R.id.tv_write_menu_import);
        // Import starts a chooser for a result, and the test answers it by hand with the URI of a
        // .txt file.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));
        // The imported text is appended after the existing text.
        until(() -> text.getText().toString().endsWith("旧稿一段。"));

        menu(editor, R.id.tv_write_menu_share);
        Activity share = Screens.next();
        assertEquals(SharePreviewActivity.class, share.getClass());
        // The share title puts the book name in title marks in front of the chapter name.
        assertEquals("《北窗》 第一章 风", ((TextView) Screens.view(share, R.id.tv_share_chapter_name)).getText().toString());
        assertTrue(((TextView) Screens.view(share, R.id.tv_share_content)).getText().toString().startsWith("雨停了，雨又起。"));
    }

    @Test
    public void theEditorOpenedWithoutAChapterSaysSoAndCloses() {
        Book book = localBook("北窗", "第一章 风", "风停了。");
        // The intent carries the book but no chapter, which the editor rejects.
        Intent intent = new Intent(Screens.app(), WriteTextActivity.class);
        intent.putExtra("book", book);
        Activity editor = Screens.launch(intent);
        Screens.idle(500);
        assertEquals("章节错误", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());

        // so does the book's page for a book this phone does not hold
        Intent unknown = new Intent(Screens.app(), BookInfoActivity.class).putExtra("book_num", "999999");
        Activity info = Screens.launch(unknown);
        Screens.idle(500);
        assertEquals("书籍错误", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
    }

    @Test
    public void aRefusedPublishLeavesTheChapterADraft() {
        Book book = localBook("北窗", "第一章 风", "风停了。");
        ActivityController<BookListActivity> list = openMyBooks(false);
        sync(list);
        // The server no longer takes this book's chapters from me.
        server.store().book(book.getBook_num()).uid = 999;
        Activity info = openBook(list, "北窗");
        Activity editor = openChapter(info, "第一章 风");
        RichEditText text = Screens.view(editor, R.id.et_write_text);
        until(() -> text.getText().toString().equals("风停了。"));

        menu(editor, R.id.tv_write_menu_publish);
        confirm(null);
        until(() -> "发布失败：请确保书籍已公开并且同步至云端".equals(ShadowToast.getTextOfLatestToast()));
        tap(editor, R.id.iv_write_menu_save);
        String num = ChapterDao.getCatalogHeaderList(book.getBook_num()).volumeList.get(0).getChapter_num();
        // After the refused publish and a save, the chapter is marked modified and keeps status 0
        // as a draft.
        until(() -> ChapterDao.getVolume(num).getIsModify() == 1);
        assertEquals(0, ChapterDao.getVolume(num).getStatus());
    }

    @Test
    public void aSyncWithAnExpiredLoginEndsInAnErrorAndKeepsTheBookToSync() {
        Book book = localBook("北窗", "第一章 风", "风停了。");
        ActivityController<BookListActivity> list = openMyBooks(false);
        // Clearing the server's tokens makes the stored login invalid for the next request.
        server.store().tokens.clear();
        Screens.view(list.get(), R.id.tv_book_list_sync).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.tv_sync_msg);
        // On failure the dialog closes instead of showing the completion text.
        until(() -> !dialog.isShowing());
        assertFalse(message.getText().toString().equals("同步完成"));
        // The book never reached the server, and locally it stays marked for the next sync.
        assertNull(server.store().book(book.getBook_num()));
        assertEquals(1, BookDao.findAllModifyBooks().size());
    }
}
