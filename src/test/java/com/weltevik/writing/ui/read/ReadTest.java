/*
 * Drives the reading screen end to end under Robolectric against a local server that each test
 * gets in setUp, with a logged-in account and a book whose two long chapters span several pages.
 * Most tests reach the reader through openReader, act through tap, volume, drag and barButton, and
 * read the page back through shows and Pages.number, whose "current/total" string is parsed by
 * cutting off its first two characters. Kept settings and reading position are checked by
 * finishing the activity and calling openReader again, so those tests rely on state surviving
 * between two reader activities in one test.
 */
package com.weltevik.writing.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.dao.ChapterDao;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.book.BookDetailActivity;
import com.weltevik.writing.ui.MainScreen;
import com.weltevik.writing.ui.bar.BarDetailActivity;
import com.weltevik.writing.ui.book.Books;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.widgets.read.Pages;
import com.weltevik.writing.widgets.read.ReadView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ReadTest {

    /**
     * The server whose request log the tests inspect and whose store they fill; tearDown stops it
     * after each test.
     */
    private StandInServer server;
    /**
     * The logged-in account; its shelf map shows what the collect calls changed on the server
     * side.
     */
    private Store.Account me;

    @Before
    public void setUp() {
        server = Screens.server();
        me = Screens.loggedIn(server);
        Books.newStart();
        // two chapters of several pages each
        Books.longChapter(server.store(), "10010101", 40);
        Books.longChapter(server.store(), "10010102", 40);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From the app's start to the book's detail, then 开始阅读. */
    private Activity openReader() {
        BookDetailActivity detail = Books.open("长夜行");
        Screens.view(detail, R.id.tv_book_detail_read).performClick();
        Screens.idle(100);
        Activity reader = Screens.next();
        assertEquals(ReadActivity.class, reader.getClass());
        // Waits until the view reports its content loaded, so callers never read an empty page,
        // then idles 300 ms more before returning.
        MainScreen.until("the first page", () -> pages(reader).isContentLoaded());
        Screens.idle(300);
        return reader;
    }

    private static ReadView pages(Activity reader) {
        return Screens.view(reader, R.id.book_read_view);
    }

    /** A tap at the given share of the page's width; a turn it starts runs to its end. */
    private static void tap(Activity reader, float across) {
        ReadView view = pages(reader);
        // x is a share of the width, e.g. 0.9 on a 1000 px view taps at 900, the zone that turns
        // forward in these tests; y is always the vertical middle.
        float x = view.getWidth() * across, y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The long idle is what lets a page turn started by the tap run to its end before the
        // caller reads the page.
        Screens.idle(1000);
        Pages.frame(view);
    }

    private static void volume(Activity reader, int keyCode) {
        // Both key actions go to the activity rather than the view, so the reader's own key
        // handling decides whether the press turns a page.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Screens.idle(100);
    }

    private static boolean shows(Activity reader, String text) {
        // Matches by substring over each line of the current page, so a chapter title or a
        // paragraph marker is found anywhere on it.
        for (String line : Pages.current(pages(reader))) {
            if (line.contains(text)) return true;
        }
        return false;
    }

    /** Taps a control in the bars, which a tap on the page's middle shows first. */
    /** A finger drags the seek bar's thumb to its right end. */
    private static void drag(SeekBar bar) {
        // The drag starts at the left padding and moves to the full width, so the thumb is carried
        // to the right end of the track and the bar ends at its max.
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
        Screens.idle(1000);
    }

    private static void barButton(Activity reader, int id) {
        // A middle tap toggles the bars, so it is sent only when the bottom bar is not already
        // visible; sending it otherwise would close the bar before the click.
        if (Screens.view(reader, R.id.ll_book_read_bottom).getVisibility() != View.VISIBLE) {
            tap(reader, 0.5f);
        }
        Screens.view(reader, id).performClick();
        Screens.idle(600);
    }

    @Test
    public void readerOpensTheFirstChapterAndTurnsPagesByTapping() {
        Activity reader = openReader();

        // Opening fetches the chapter list and then text; the chapterNum check is a prefix, so
        // either 10010101 or 10010102 satisfies it.
        assertTrue(server.receivedPaths().contains("books/chapterList"));
        assertTrue(server.lastReceived("books/articleContent").query.contains("chapterNum=1001010"));
        // The settings panel starts hidden.
        assertEquals(View.GONE, Screens.view(reader, R.id.ll_book_read_setting).getVisibility());
        assertTrue(shows(reader, "第一章"));
        assertTrue(shows(reader, "第1段"));
        String first = Pages.number(pages(reader));
        assertTrue(first, first.startsWith("1/"));
        // The total follows "1/", e.g. "1/5" gives 5; more than two pages leaves room to turn
        // forward and back inside the chapter.
        int count = Integer.parseInt(first.substring(2));
        assertTrue(count > 2);

        // A tap at 90 % of the width turns forward and one at 10 % turns back.
        tap(reader, 0.9f);
        assertEquals("2/" + count, Pages.number(pages(reader)));
        assertFalse(shows(reader, "第1段"));
        tap(reader, 0.1f);
        assertEquals("1/" + count, Pages.number(pages(reader)));

        // the middle shows the bars and hides them again
        tap(reader, 0.5f);
        assertEquals(View.VISIBLE, Screens.view(reader, R.id.ll_book_read_bottom).getVisibility());
        assertEquals("长夜行", ((TextView) Screens.view(reader, R.id.tv_read_back)).getText().toString());
        tap(reader, 0.5f);
        assertFalse(Screens.view(reader, R.id.ll_book_read_bottom).getVisibility() == View.VISIBLE);

        // the other way of turning: the page slides over the next
        barButton(reader, R.id.tv_book_read_setting);
        barButton(reader, R.id.tv_read_slide_overlap);
        assertTrue(Screens.view(reader, R.id.tv_read_slide_overlap).isSelected());
        // This middle tap closes the bars so the next tap lands on the page.
        tap(reader, 0.5f);
        tap(reader, 0.9f);
        assertEquals("2/" + count, Pages.number(pages(reader)));

        // the footer's clock follows the time ticks
        String before = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        reader.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Screens.idle(100);
        String clock = Pages.current(pages(reader)).get(0);
        assertTrue(clock, clock.equals(before)
                || clock.equals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date())));
    }

    @Test
    public void volumeKeysTurnPagesOnceSwitchedOnAndCrossChapterEdges() {
        Activity reader = openReader();
        // Before the volume-key option is switched on, a volume-down press leaves the reader on
        // page 1.
        volume(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertTrue(Pages.number(pages(reader)).startsWith("1/"));

        barButton(reader, R.id.tv_book_read_setting);
        // This button starts another activity; the test launches it from the recorded intent,
        // clicks the volume-page switch and finishes it.
        barButton(reader, R.id.tv_read_more_setting);
        Intent settingsIntent = Screens.nextStarted();
        Activity settings = Screens.launch(settingsIntent);
        Screens.view(settings, R.id.sb_read_volume_page).performClick();
        settings.finish();
        // Robolectric does not return activity results by itself, so the result is delivered by
        // hand; it is RESULT_CANCELED with no data, and the keys working afterwards shows the
        // reader takes up the switch on return regardless.
        shadowOf(reader).receiveResult(settingsIntent, Activity.RESULT_CANCELED, null);
        // Closes the bars left open by the settings buttons.
        tap(reader, 0.5f);

        // the first page has none before it
        volume(reader, KeyEvent.KEYCODE_VOLUME_UP);
        // Parsed before it is checked: the total is everything after the first two characters.
        String first = Pages.number(pages(reader));
        int count = Integer.parseInt(first.substring(2));
        assertEquals("1/" + count, first);

        // Each down press moves exactly one page, e.g. with 4 pages the loop sees 2/4, 3/4 and
        // 4/4.
        for (int page = 2; page <= count; page++) {
            volume(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
            assertEquals(page + "/" + count, Pages.number(pages(reader)));
        }
        // past the last page: the next chapter's first
        volume(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertTrue(shows(reader, "第二章"));
        String second = Pages.number(pages(reader));
        assertTrue(second.startsWith("1/"));
        assertEquals(2, ((SeekBar) Screens.view(reader, R.id.seekbar_chapter_progress)).getProgress());
        // and back: the previous chapter's last
        volume(reader, KeyEvent.KEYCODE_VOLUME_UP);
        assertTrue(shows(reader, "第一章"));
        assertEquals(count + "/" + count, Pages.number(pages(reader)));

        // the last page of the last chapter has none after it
        volume(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        int last = Integer.parseInt(second.substring(2));
        // last − 1 presses reach the final page and the two after it must change nothing; with
        // last = 3, four presses still leave 3/3.
        for (int page = 1; page <= last + 1; page++) {
            volume(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        assertTrue(shows(reader, "第二章"));
        assertEquals(last + "/" + last, Pages.number(pages(reader)));
    }

    /** Whether the reader asked for the chapter's text (it asks for several at once, in no set order). */
    private boolean asked(String chapterNum) {
        // A request counts when its path is the content endpoint and its query contains the number
        // as a substring.
        return server.received().stream()
                .anyMatch(r -> r.path.equals("books/articleContent") && r.query.contains(chapterNum));
    }

    /** Five more chapters, so the last is past the ones the reader fetches ahead. */
    private void moreChapters() {
        // Chapters 3 to 7: the numeral in the name comes from charAt(i), so i = 3 gives 第三章, and
        // indexes runs from 2 to 6.
        for (int i = 3; i <= 7; i++) {
            Store.Chapter ch = new Store.Chapter();
            ch.data.addProperty("chapter_num", "1001010" + i);
            ch.data.addProperty("book_num", "100101");
            ch.data.addProperty("name", "第" + "零一二三四五六七".charAt(i) + "章");
            ch.data.addProperty("type", 0);
            ch.data.addProperty("pid", "10010100");
            ch.data.addProperty("status", 1);
            ch.data.addProperty("indexes", i - 1);
            // The text is one short line, so each of these chapters fills a single page.
            ch.data.addProperty("article", "第" + i + "章的正文，只有一页。\n");
            server.store().chapters.put("1001010" + i, ch);
        }
    }

    @Test
    public void chapterButtonsAndTheSeekBarJumpAndTheTipLeadsBack() {
        moreChapters();
        Activity reader = openReader();
        // Right after opening, the seventh chapter's text has not been requested.
        assertFalse(asked("10010107"));

        barButton(reader, R.id.tv_read_next_chapter);
        assertTrue(shows(reader, "第二章"));
        // The expected string is rebuilt as "1/" plus the shown total, which checks only that the
        // page is the first.
        assertEquals("1/" + Pages.number(pages(reader)).substring(2), Pages.number(pages(reader)));
        // After a chapter jump a tip shows the title of the chapter the jump left.
        assertEquals(View.VISIBLE, Screens.view(reader, R.id.rl_read_back_tips).getVisibility());
        assertEquals("第一章", ((TextView) Screens.view(reader, R.id.tv_read_back_title)).getText().toString());
        barButton(reader, R.id.tv_read_pre_chapter);
        assertTrue(shows(reader, "第一章"));

        // the seek bar to the last chapter, whose text comes when asked for
        SeekBar chapters = Screens.view(reader, R.id.seekbar_chapter_progress);
        // The max equals the seven chapters, so the bar's right end is the last chapter.
        assertEquals(7, chapters.getMax());
        drag(chapters);
        // The last chapter's text is fetched only once the jump needs it.
        assertTrue(asked("10010107"));
        assertTrue(shows(reader, "第七章"));
        assertTrue(shows(reader, "第7章的正文"));

        // the tip leads back to where the jump started
        Screens.view(reader, R.id.iv_read_chapter_back).performClick();
        Screens.idle(600);
        assertTrue(shows(reader, "第一章"));
    }

    @Test
    public void readerResumesAtTheLastChapterAndPage() {
        Activity reader = openReader();
        // Moves to chapter 2, page 2, and keeps that page string to compare after reopening.
        barButton(reader, R.id.tv_read_next_chapter);
        tap(reader, 0.9f);
        assertTrue(shows(reader, "第二章"));
        String page = Pages.number(pages(reader));
        assertTrue(page.startsWith("2/"));
        reader.finish();

        // A fresh reader for the same book must open at the kept chapter and page, with the
        // chapter bar at 2.
        Activity again = openReader();
        assertTrue(shows(again, "第二章"));
        assertEquals(page, Pages.number(pages(again)));
        assertEquals(2, ((SeekBar) Screens.view(again, R.id.seekbar_chapter_progress)).getProgress());
    }

    @Test
    public void settingsAreKeptAcrossARestart() {
        // the phone's own brightness, 80 %
        Settings.System.putInt(Screens.app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 204);
        Activity reader = openReader();
        // The page string before any change, so totals can be compared after the font and density
        // changes.
        String pages = Pages.number(pages(reader));
        barButton(reader, R.id.tv_book_read_setting);
        assertEquals(View.VISIBLE, Screens.view(reader, R.id.ll_book_read_setting).getVisibility());

        // larger text and wider lines take more pages
        Screens.view(reader, R.id.tv_book_read_font_plus).performClick();
        Screens.idle(600);
        // One plus click gives font size 19.
        assertEquals("19", ((TextView) Screens.view(reader, R.id.tv_book_read_font)).getText().toString());
        Screens.view(reader, R.id.iv_read_density_level1).performClick();
        Screens.idle(600);
        String morePages = Pages.number(pages(reader));
        // Compares only the totals after the slash, e.g. "1/5" then "1/7" passes.
        assertTrue(pages + " then " + morePages,
                Integer.parseInt(morePages.substring(2)) > Integer.parseInt(pages.substring(2)));
        // The traditional switch converts the shown text, checked by one character in each script.
        Screens.view(reader, R.id.tv_read_traditional).performClick();
        Screens.idle(600);
        assertTrue(shows(reader, "燈"));
        assertFalse(shows(reader, "灯"));
        SeekBar brightness = Screens.view(reader, R.id.seekbar_read_brightness);
        // One left key step lowers the bar, and the resulting level must be under 50.
        brightness.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        int level = brightness.getProgress();
        assertTrue(level < 50);
        // The window's brightness is the level over 100, e.g. 40 gives 0.40, within 0.01.
        assertEquals(level / 100f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        assertFalse(Screens.view(reader, R.id.tv_read_system_brightness).isSelected());
        // the system's brightness and back to the reader's own
        Screens.view(reader, R.id.tv_read_system_brightness).performClick();
        Screens.idle(600);
        // Switching to the system's brightness shows 204 of 255 as 80 on the bar; switching back
        // restores the reader's own level.
        assertEquals(80, brightness.getProgress());
        Screens.view(reader, R.id.tv_read_system_brightness).performClick();
        Screens.idle(600);
        assertEquals(level, brightness.getProgress());
        Screens.view(reader, R.id.tv_read_night_mode).performClick();
        Screens.idle(600);
        // In night mode the button shows the day mode label.
        assertEquals("日间模式", ((TextView) Screens.view(reader, R.id.tv_read_night_mode)).getText().toString());
        Screens.view(reader, R.id.iv_read_landscape).performClick();
        Screens.idle(600);
        // The landscape button locks the activity to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
        reader.finish();

        // Each setting changed above must come back in a new reader: orientation, font, density,
        // script, brightness and night mode.
        Activity again = openReader();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, again.getRequestedOrientation());
        assertEquals("19", ((TextView) Screens.view(again, R.id.tv_book_read_font)).getText().toString());
        assertTrue(Screens.view(again, R.id.iv_read_density_level1).isSelected());
        assertFalse(Screens.view(again, R.id.iv_read_density_level2).isSelected());
        assertTrue(Screens.view(again, R.id.tv_read_traditional).isSelected());
        assertTrue(shows(again, "燈"));
        assertEquals(level, ((SeekBar) Screens.view(again, R.id.seekbar_read_brightness)).getProgress());
        assertTrue(Screens.view(again, R.id.tv_read_night_mode).isSelected());
        assertEquals("日间模式", ((TextView) Screens.view(again, R.id.tv_read_night_mode)).getText().toString());
    }

    @Test
    public void backgroundThemesAndNightModeColourThePages() {
        Activity reader = openReader();
        assertEquals(Color.parseColor("#513620"), Pages.textColor(pages(reader)));
        barButton(reader, R.id.tv_book_read_setting);
        RecyclerView themes = Screens.view(reader, R.id.rv_read_bg_color);
        // The fifth theme in the list.
        themes.getChildAt(4).performClick();
        Screens.idle(600);
        // a theme is applied at once, behind the closed bars
        assertFalse(Screens.view(reader, R.id.ll_book_read_bottom).getVisibility() == View.VISIBLE);
        assertEquals(Color.parseColor("#6b5d54"), Pages.textColor(pages(reader)));

        barButton(reader, R.id.tv_read_night_mode);
        // Night mode replaces the theme's text colour.
        assertEquals(Color.parseColor("#AAAAAA"), Pages.textColor(pages(reader)));
        barButton(reader, R.id.tv_read_night_mode);
        // leaving night mode goes back to the chosen theme
        assertEquals("夜间模式", ((TextView) Screens.view(reader, R.id.tv_read_night_mode)).getText().toString());
        assertEquals(Color.parseColor("#6b5d54"), Pages.textColor(pages(reader)));
        barButton(reader, R.id.tv_book_read_setting);
        // The chosen theme stays marked when the panel reopens.
        assertTrue(themes.getChildAt(4).isSelected());
    }

    @Test
    public void collectingInTheReaderShelvesAndUnshelvesTheBook() {
        // Opens the reader by hand and waits a fixed 1500 ms instead of using openReader, so no
        // content-loaded check is made.
        BookDetailActivity detail = Books.open("长夜行");
        Screens.view(detail, R.id.tv_book_detail_read).performClick();
        Screens.idle(100);
        Activity reader = Screens.next();
        Screens.idle(1500);
        barButton(reader, R.id.iv_read_collect);
        // The collect button sends type=1 to add and later type=0 to remove, and the account's
        // shelf follows each call.
        assertTrue(server.lastReceived("books/joinBookshelf").query.contains("type=1"));
        assertTrue(me.shelf.containsKey("100101"));
        assertTrue(Screens.view(reader, R.id.iv_read_collect).isSelected());
        // the detail underneath follows
        assertEquals("已加入书架", ((TextView) Screens.view(detail, R.id.tv_book_detail_add_shelf)).getText().toString());

        barButton(reader, R.id.iv_read_collect);
        assertTrue(server.lastReceived("books/joinBookshelf").query.contains("type=0"));
        assertFalse(me.shelf.containsKey("100101"));
        assertFalse(Screens.view(reader, R.id.iv_read_collect).isSelected());
        assertEquals("加入书架", ((TextView) Screens.view(detail, R.id.tv_book_detail_add_shelf)).getText().toString());

        // the book's bar is a tap away
        barButton(reader, R.id.tv_book_read_bar);
        Intent bar = Screens.nextStarted();
        assertEquals(BarDetailActivity.class.getName(), bar.getComponent().getClassName());
        // The bar screen receives the bar number as the bar_num extra.
        assertEquals("110001", bar.getStringExtra("bar_num"));
    }

    @Test
    public void catalogListsReversesAndOpensAChapter() {
        BookDetailActivity detail = Books.open("长夜行");
        Screens.view(detail, R.id.tv_book_detail_catalog).performClick();
        Screens.idle(100);
        Activity catalog = Screens.next();
        assertEquals(ReadCatalogActivity.class, catalog.getClass());
        Screens.idle(1000);
        // Rows come in chapter order, and the sort button reverses them.
        assertEquals(java.util.Arrays.asList("第一章", "第二章"), titles(catalog));

        Screens.view(catalog, R.id.iv_read_catalog_sort).performClick();
        Screens.idle(600);
        assertEquals(java.util.Arrays.asList("第二章", "第一章"), titles(catalog));

        // Opening a chapter from the catalog starts the reader at it and finishes the catalog.
        row(catalog, "第二章").performClick();
        Screens.idle(100);
        Activity reader = Screens.next();
        assertEquals(ReadActivity.class, reader.getClass());
        Screens.idle(1500);
        assertTrue(shows(reader, "第二章"));
        assertTrue(catalog.isFinishing());

        // from the reader the catalog hands the chapter back
        barButton(reader, R.id.tv_read_catalog);
        Intent fromReader = Screens.nextStarted();
        Activity again = Screens.launch(fromReader);
        Screens.idle(1000);
        row(again, "第一章").performClick();
        Screens.idle(100);
        assertTrue(again.isFinishing());
        shadowOf(reader).receiveResult(fromReader, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        Screens.idle(600);
        assertTrue(shows(reader, "第一章"));
    }

    @Test
    public void ownBookReadsFromTheDatabaseAndItsChapterFiles() {
        // a book of the writer's, as the studio keeps it: rows in SQLite and a file per chapter
        Book book = new Book();
        book.setBook_num("900001");
        book.setName("我的书");
        // A volume row of type 1 with an empty parent; the two chapters are type 0 under it, each
        // with its own text file written without appending.
        Chapter volume = new Chapter("90000100", "900001", "");
        volume.setType(1);
        volume.setName("第一卷");
        ChapterDao.saveChapter(volume);
        for (int i = 1; i <= 2; i++) {
            Chapter chapter = new Chapter("9000010" + i, "900001", "90000100");
            chapter.setType(0);
            chapter.setName("草稿" + i);
            chapter.setIndexes(i);
            ChapterDao.saveChapter(chapter);
            FileUtils.writeText(FileUtils.getChapterFile(chapter).getPath(), "草稿" + i + "的正文。\n", false);
        }

        // the studio's preview (WriteMenuDialog) opens the reader at the chapter being written
        Activity main = MainScreen.open();
        // Opens the reader directly at the second chapter of this local book.
        ReadActivity.start(main, true, book, "90000102", -1);
        Activity reader = Screens.next();
        Screens.idle(1500);

        assertTrue(shows(reader, "草稿2的正文"));
        // No chapter list or text request reaches the server, and the collect button is hidden.
        assertFalse(server.receivedPaths().contains("books/chapterList"));
        assertNull(server.lastReceived("books/articleContent"));
        assertEquals(View.GONE, Screens.view(reader, R.id.iv_read_collect).getVisibility());
        // The previous chapter is read from chapter 1's file.
        barButton(reader, R.id.tv_read_pre_chapter);
        assertTrue(shows(reader, "草稿1的正文"));
    }

    private static List<String> titles(Activity catalog) {
        // Reads only the rows the RecyclerView holds as children, that is the ones laid out.
        RecyclerView list = Screens.view(catalog, R.id.rv_read_catalog);
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_read_catalog_title)).getText().toString());
        }
        return titles;
    }

    private static View row(Activity catalog, String title) {
        RecyclerView list = Screens.view(catalog, R.id.rv_read_catalog);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_read_catalog_title);
            // contentEquals compares with the CharSequence from getText; when no row matches, the
            // AssertionError below fails the test.
            if (title.contentEquals(name.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no chapter " + title);
    }
}
