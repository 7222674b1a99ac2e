/*
 * Drives the app under Robolectric from a stored login to the main screen, then into each screen
 * the home tab opens, and checks what each screen shows against the server's store and the
 * requests the server received. setUp takes a server and a logged-in account for every test, and
 * tearDown stops that server. The helpers follow one pattern. open clicks a view and returns the
 * next started activity. until idles in 100 ms steps until a condition holds. row, rows and text
 * read what a RecyclerView currently shows. assertStarted checks started intents, and query reads
 * the server's requests.
 */
package com.weltevik.writing.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.MainActivity;
import com.weltevik.writing.ui.bar.BarDetailActivity;
import com.weltevik.writing.ui.book.BookDetailActivity;
import com.weltevik.writing.ui.common.BrowserActivity;
import com.weltevik.writing.ui.friend.FriendCenterActivity;
import com.weltevik.writing.ui.home.author.AuthorActivity;
import com.weltevik.writing.ui.home.author.SettledAuthorsActivity;
import com.weltevik.writing.ui.home.original.OriginalActivity;
import com.weltevik.writing.ui.home.search.SearchActivity;
import com.weltevik.writing.widgets.BrowserLayout;
import com.weltevik.writing.widgets.tag.TagGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.function.BooleanSupplier;

/** The screens the home tab opens: search, original works, authors, hot originals, web pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * The server every test talks to. Its store holds the books, accounts, bars and tokens the
     * screens load, and the requests it received are read back through lastReceived and
     * receivedPaths.
     */
    private StandInServer server;
    /**
     * The logged-in account. Its follows map, keyed by the followed uid, is checked after a follow
     * button is tapped.
     */
    private Store.Account me;

    /**
     * The login stored here is what lets homeTab go from the launcher straight to the main screen,
     * without passing the login screen.
     */
    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        me = Screens.loggedIn(server);
    }

    /**
     * Runs after every test, whether it passed or failed, so the server is stopped either way.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /** Stored login -> launcher -> main screen, home tab loaded. */
    private Activity homeTab() {
        Screens.launch();
        // The 3000 ms idle lets the launcher start its next screen before Screens.next reads it.
        Screens.idle(3000);
        Activity main = Screens.next();
        assertEquals(MainActivity.class, main.getClass());
        // The further 2000 ms lets the home tab's loads and the main screen's start-up work run
        // before the started intents are read.
        Screens.idle(2000);
        // the system's storage permission request, which the main screen asks for on start
        Intent asked = Screens.nextStarted();
        // The permission request is an intent with no component. Anything started with a component
        // here fails the test, while a null (nothing started) is let through.
        if (asked != null) assertNull(asked.getComponent());
        return main;
    }

    /** Taps the view and opens the screen it starts. */
    private static Activity open(Activity from, int id) {
        // Looks the view up by id on the given screen and clicks it through open(View).
        return open(Screens.view(from, id));
    }

    private static Activity open(View view) {
        // Idles 600 ms before the click, then 300 ms so the started screen is created, then 300 ms
        // more after taking it so its first work can run before it is returned.
        Screens.idle(600);
        view.performClick();
        Screens.idle(300);
        Activity next = Screens.next();
        Screens.idle(300);
        return next;
    }

    /** Lets the looper and the server run until the screen shows what is awaited. */
    private static void until(String what, BooleanSupplier done) {
        // Checks up to 600 times with 100 ms of idling between checks, so a condition gets at most
        // 60 000 ms. The check after the loop decides the outcome, and on success 200 ms more
        // idling lets follow-on work settle.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) Screens.idle(100);
        if (!done.getAsBoolean()) throw new AssertionError("never came: " + what);
        Screens.idle(200);
    }

    /**
     * Builds a condition for until. It is true once the list's adapter reports exactly count
     * items, and that count includes any load-more or footer row the screen adds.
     */
    private static BooleanSupplier rowsAre(Activity a, int listId, int count) {
        return () -> rows(a, listId) == count;
    }

    /** A finger's tap: down and up on the view. */
    private static void tap(View v) {
        // Down and up share one down time and event time and hit the point (1, 1) near the view's
        // top left. Dispatching them runs the view's touch handling, which performClick skips.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Only a position the RecyclerView has laid out has a view holder. A row outside the laid-out
     * window throws an AssertionError naming the position instead of returning null.
     */
    private static View row(Activity a, int listId, int position) {
        RecyclerView list = Screens.view(a, listId);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /**
     * Casts without a check, so the id must belong to a TextView, or a subclass such as EditText,
     * somewhere under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items rather than laid-out rows, so rows scrolled off screen still count.
     */
    private static int rows(Activity a, int listId) {
        RecyclerView list = Screens.view(a, listId);
        return list.getAdapter().getItemCount();
    }

    /** A visible book: one published chapter. */
    private static void addBook(Store s, long uid, String num, String name, int gender, int type, long created) {
        // Puts a book with status 1 and isopen 1 into the store, keyed by its number, plus one
        // chapter whose number is the book number with "01" appended. For num "300010" the chapter
        // is "30001001".
        Store.Book b = new Store.Book();
        b.uid = uid;
        b.created = created;
        b.data.addProperty("book_num", num);
        b.data.addProperty("name", name);
        b.data.addProperty("gender", gender);
        b.data.addProperty("type", type);
        b.data.addProperty("status", 1);
        b.data.addProperty("isopen", 1);
        s.books.put(num, b);
        Store.Chapter c = new Store.Chapter();
        c.data.addProperty("chapter_num", num + "01");
        c.data.addProperty("book_num", num);
        c.data.addProperty("name", "第一章");
        c.data.addProperty("type", 0);
        c.data.addProperty("status", 1);
        c.data.addProperty("pid", "");
        c.data.addProperty("indexes", 1);
        s.chapters.put(c.num(), c);
    }

    /** The query of the last request to the path, decoded. */
    private String query(String path) {
        try {
            // Decoding turns percent escapes back into characters, so a check such as "type=1,2,3"
            // matches even if the commas went out encoded. If no request reached the path,
            // lastReceived yields null and reading query throws.
            return URLDecoder.decode(server.lastReceived(path).query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes the next started intent and checks its target class by name and one extra. The extra's
     * boxed type matters to assertEquals, so a long uid must be given as 101L, not 101.
     */
    private static void assertStarted(Class<?> type, String key, Object value) {
        Intent intent = Screens.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getExtras().get(key));
    }

    // ---- search ----

    @Test
    public void searchShowsHotTagsAndATagsResultsFollowOpenAndJoin() {
        // The hot tag list is filled from the server, so the test waits for it before reading tag
        // order and count.
        Activity search = open(homeTab(), R.id.iv_home_search);
        assertEquals(SearchActivity.class, search.getClass());
        TagGroup tags = Screens.view(search, R.id.tg_search_hot);
        until("hot tags", () -> tags.getChildCount() > 0);
        assertEquals(10, tags.getChildCount());
        // bars first, then books, then writers
        assertEquals("言吧广场", ((TextView) tags.getChildAt(0)).getText().toString());
        TextView tag = (TextView) tags.getChildAt(3);
        assertEquals("风起长安", tag.getText().toString());

        // The tag gets a touch tap rather than performClick, so the listener that starts the
        // search sees real touch events.
        tap(tag);
        until("results", () -> Screens.view(search, R.id.ll_hot_search).getVisibility() == View.GONE);
        // The decoded query shows that a tag search asks for all three kinds at once, one for each
        // of the three result lists checked below.
        assertTrue(query("search").contains("type=1,2,3"));
        assertEquals(View.GONE, Screens.view(search, R.id.ll_hot_search).getVisibility());
        assertEquals("风起长安", ((EditText) Screens.view(search, R.id.et_search)).getText().toString());
        assertEquals("用户 - 风起长安", text(search.getWindow().getDecorView(), R.id.tv_search_user));
        assertEquals(1, rows(search, R.id.rv_search_user));
        assertEquals(2, rows(search, R.id.rv_search_book));   // 长安旧梦 and, by its writer, 星海拾遗
        assertEquals(1, rows(search, R.id.rv_search_bar));

        // follow the writer
        TextView follow = row(search, R.id.rv_search_user, 0).findViewById(R.id.tv_hot_user_follow);
        // The label changes only once the server answers, which is why the test waits on the text
        // before looking at the store.
        follow.performClick();
        until("followed", () -> follow.getText().toString().equals("已关注"));
        // 102 is the uid that the following tests also follow for this writer's account.
        assertTrue(me.follows.containsKey(102L));

        // join the writer's bar
        View join = row(search, R.id.rv_search_bar, 0).findViewById(R.id.iv_bar_follow);
        // Joining reports success through the icon's selected state rather than through text.
        join.performClick();
        until("joined", join::isSelected);
        assertTrue(server.store().bar("110002").followers.containsKey(me.uid));

        // open a book and the bar
        View book = row(search, R.id.rv_search_book, 0);
        assertEquals("长安旧梦", text(book, R.id.tv_book_item_name));
        book.performClick();
        // The book number is passed as a String extra, and the bar number below likewise.
        assertStarted(BookDetailActivity.class, "book_num", "100201");
        row(search, R.id.rv_search_bar, 0).performClick();
        assertStarted(BarDetailActivity.class, "bar_num", "110002");
    }

    /**
     * Searches three times from the same box: with nothing typed, with a query that has hits, and
     * with one that has none. Each time it checks that the hot tags and the result sections swap
     * places.
     */
    @Test
    public void searchWithoutResultShowsTheMessageAndBringsHotTagsBack() {
        Activity search = open(homeTab(), R.id.iv_home_search);
        EditText box = Screens.view(search, R.id.et_search);

        // nothing typed: no request
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The empty search is refused on the device. A toast appears and no search request reaches
        // the server, so lastReceived stays null.
        Screens.idle(500);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastReceived("search"));

        box.setText("长夜");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until("results", () -> Screens.view(search, R.id.ll_hot_search).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, Screens.view(search, R.id.ll_search_book).getVisibility());

        box.setText("没有这本书");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no hits brings the hot tags back and hides every result section, including
        // the book section the previous query had shown.
        until("hot tags again", () -> Screens.view(search, R.id.ll_hot_search).getVisibility() == View.VISIBLE);
        assertEquals("暂无相关内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, Screens.view(search, R.id.ll_search_book).getVisibility());
        assertEquals(View.GONE, Screens.view(search, R.id.ll_search_user).getVisibility());
        assertEquals(View.GONE, Screens.view(search, R.id.ll_search_bar).getVisibility());
    }

    // ---- original works ----

    @Test
    public void discoverPicksAFemaleCategoryAndOpensItsBook() {
        // Waits for five rows, the visible books plus the load-more row, before the category panel
        // is opened over this list.
        Activity original = open(homeTab(), R.id.tv_home_original);
        assertEquals(OriginalActivity.class, original.getClass());
        until("every visible book and the load-more row", rowsAre(original, R.id.common_rv, 5));

        Screens.view(original, R.id.ll_classify_ctrl).performClick();
        Screens.idle(500);
        assertEquals(View.VISIBLE, Screens.view(original, R.id.sl_discover_cls).getVisibility());
        // Row 3 of the female category list is the campus category. Picking it asks for gender=2
        // and typeId=14 and closes the panel.
        View campus = row(original, R.id.rv_discover_female_cls, 3);
        assertEquals("青春校园", text(campus, R.id.tv_write_book_type));
        campus.performClick();
        // Two rows: the one book of that category and the load-more row.
        until("the book and the load-more row", rowsAre(original, R.id.common_rv, 2));
        assertTrue(query("books/classification").contains("gender=2&typeId=14"));
        assertEquals(View.GONE, Screens.view(original, R.id.sl_discover_cls).getVisibility());
        View book = row(original, R.id.common_rv, 0);
        assertEquals("青山不语", text(book, R.id.tv_book_item_name));
        book.performClick();
        assertStarted(BookDetailActivity.class, "book_num", "100102");
    }

    @Test
    public void discoverPagesACategoryTenAtATime() {
        // Adds twelve type-1 books numbered "300010" to "300021", with creation times rising by
        // one each, plus one book of the other gender numbered "300100". The category asked for
        // must leave that last book out.
        for (int i = 0; i < 12; i++) addBook(server.store(), 101, "3000" + (10 + i), "玄幻" + i, 0, 1, 1710000000L + i);
        addBook(server.store(), 101, "300100", "言情", 1, 1, 1710000100L);   // a female book of the same type
        Activity original = open(homeTab(), R.id.tv_home_original);
        Screens.view(original, R.id.ll_classify_ctrl).performClick();
        Screens.idle(500);
        row(original, R.id.rv_discover_male_cls, 1).performClick();   // 玄幻奇幻
        // Ten book rows plus the load-more row show that a page holds ten.
        until("ten books and the load-more row", rowsAre(original, R.id.common_rv, 11));

        RecyclerView list = Screens.view(original, R.id.common_rv);
        // Scrolling to position 10, the load-more row, makes the screen ask for the next page. The
        // request carries offset=10&limit=10, and the list grows to 13 books and a footer, 14
        // rows.
        list.scrollToPosition(10);
        until("13 male fantasy books and the footer", rowsAre(original, R.id.common_rv, 14));
        assertTrue(query("books/classification").contains("gender=1&typeId=1&offset=10&limit=10"));
    }

    /**
     * Back is handled in two steps. The first press only closes the open category panel and the
     * screen stays; the second press finishes the screen.
     */
    @Test
    public void backFirstClosesTheCategoryPanel() {
        Activity original = open(homeTab(), R.id.tv_home_original);
        Screens.view(original, R.id.ll_classify_ctrl).performClick();
        Screens.idle(500);
        original.onBackPressed();
        Screens.idle(500);
        assertFalse(original.isFinishing());
        assertEquals(View.GONE, Screens.view(original, R.id.sl_discover_cls).getVisibility());
        original.onBackPressed();
        assertTrue(original.isFinishing());
    }

    @Test
    public void zhishuShowsTheCardGalleryWithDotsAndBackToFirst() {
        Activity original = open(homeTab(), R.id.tv_home_original);
        ViewPager pager = Screens.view(original, R.id.vp_home_original);
        // The card list lives on the pager's second page and can only be found once that page is
        // built, so the wait checks the view exists before counting its rows.
        pager.setCurrentItem(1);
        until("the recommended books", () -> original.findViewById(R.id.srv_zhishu) != null
                && rows(original, R.id.srv_zhishu) == 3);
        assertEquals(3, rows(original, R.id.rv_zhishu_dot));
        View back = Screens.view(original, R.id.iv_zhishu_back);
        // On the first card the back-to-first button is hidden but keeps its space (INVISIBLE, not
        // GONE).
        assertEquals(View.INVISIBLE, back.getVisibility());

        RecyclerView cards = Screens.view(original, R.id.srv_zhishu);
        // Moving to card 2 shows the button and selects dot 2. Tapping the button returns to card
        // 0, hides the button again and selects dot 0.
        cards.smoothScrollToPosition(2);
        until("back button", () -> back.getVisibility() == View.VISIBLE);
        assertTrue(row(original, R.id.rv_zhishu_dot, 2).isSelected());

        back.performClick();
        until("back at the first card", () -> back.getVisibility() == View.INVISIBLE);
        assertTrue(row(original, R.id.rv_zhishu_dot, 0).isSelected());
        // The avatar on the first card opens that card's book.
        row(original, R.id.srv_zhishu, 0).findViewById(R.id.iv_zhishu_avatar).performClick();
        assertStarted(BookDetailActivity.class, "book_num", "100101");
    }

    // ---- authors ----

    @Test
    public void authorsShowBannerNewAuthorInterviewAndSettledAuthors() {
        // The wait covers all four parts together: the new-author block, two settled writers, two
        // interview books and an adapter on the banner pager.
        Activity authors = open(homeTab(), R.id.tv_home_author);
        assertEquals(AuthorActivity.class, authors.getClass());
        until("all four parts", () -> Screens.view(authors, R.id.ll_new_author).getVisibility() == View.VISIBLE
                && rows(authors, R.id.rv_author_settled) == 2 && rows(authors, R.id.rv_author_interview_books) == 2
                && ((ViewPager) Screens.view(authors, R.id.vp_author_banner)).getAdapter() != null);
        assertEquals(1, ((ViewPager) Screens.view(authors, R.id.vp_author_banner)).getAdapter().getCount());

        // the newest writer, followed from here
        assertEquals("风起长安", text(authors.getWindow().getDecorView(), R.id.tv_author_new_name));
        assertEquals("作品：《长安旧梦》《星海拾遗》", text(authors.getWindow().getDecorView(), R.id.tv_author_new_books));
        TextView follow = Screens.view(authors, R.id.tv_author_new_follow);
        // Following from the new-author block stores uid 102, the same account the search test
        // follows.
        follow.performClick();
        until("followed", () -> follow.getText().toString().equals("已关注"));
        assertTrue(me.follows.containsKey(102L));

        // one interview with its writer's books
        assertEquals("访谈对象：对话墨染青衣", text(authors.getWindow().getDecorView(), R.id.tv_author_interview_name));
        assertTrue(text(authors.getWindow().getDecorView(), R.id.tv_author_interview_content).startsWith("简介："));
        // The first of the interview's books opens book 100101.
        row(authors, R.id.rv_author_interview_books, 0).performClick();
        assertStarted(BookDetailActivity.class, "book_num", "100101");

        // settled writers, newest first, with follow and their page
        View second = row(authors, R.id.rv_author_settled, 1);
        assertEquals("墨染青衣", text(second, R.id.tv_item_author_name));
        TextView followSecond = second.findViewById(R.id.tv_author_follow);
        // Follows uid 101 from the second settled row. The row itself then opens that writer's
        // page with the uid as a long extra.
        followSecond.performClick();
        until("followed", () -> followSecond.getText().toString().equals("已关注"));
        assertTrue(me.follows.containsKey(101L));
        second.performClick();
        assertStarted(FriendCenterActivity.class, "uid", 101L);

        // The settled-authors link opens the full list screen.
        assertEquals(SettledAuthorsActivity.class, open(authors, R.id.tv_settled_author).getClass());
    }

    @Test
    public void settledAuthorsPageTwentyAtATime() {
        // Registers 25 accounts with phones "13900001000" to "13900001024", each with one type-2
        // book. Creation times rise with i, so the account named 作者24 has the newest book.
        for (int i = 0; i < 25; i++) {
            Store.Account a = server.store().register("1390000" + (1000 + i), "secret1", "作者" + i);
            addBook(server.store(), a.uid, "4000" + (10 + i), "新书" + i, 0, 2, 1720000000L + i);
        }
        Activity authors = open(homeTab(), R.id.tv_home_author);
        // The author screen shows only the first ten settled writers.
        until("the first ten", rowsAre(authors, R.id.rv_author_settled, 10));
        Activity all = open(authors, R.id.tv_settled_author);
        // The full list's first page is 20 writers, newest first, plus the load-more row.
        until("20 and the load-more row", rowsAre(all, R.id.rv_authors, 21));
        assertEquals("作者24", text(row(all, R.id.rv_authors, 0), R.id.tv_item_author_name));

        RecyclerView list = Screens.view(all, R.id.rv_authors);
        // Scrolling to the load-more row at position 20 asks for offset=20&limit=20. The list then
        // holds 27 writers (the 25 added and the two the store already had) and a footer, 28 rows.
        list.scrollToPosition(20);
        until("27 writers and the footer", rowsAre(all, R.id.rv_authors, 28));
        assertTrue(query("author/settledAuthors").contains("offset=20&limit=20"));
    }

    @Test
    public void aFollowTheServerRefusesShowsItsMessageAndKeepsTheButton() {
        Activity authors = open(homeTab(), R.id.tv_home_author);
        until("the new author", () -> Screens.view(authors, R.id.ll_new_author).getVisibility() == View.VISIBLE);
        server.store().tokens.clear();   // the login ran out
        TextView follow = Screens.view(authors, R.id.tv_author_new_follow);
        // With the tokens gone, the follow is refused. The toast carries the failure prefix, the
        // button keeps its unfollowed label and no follow is stored.
        follow.performClick();
        // Any toast ends this wait, so it is the prefix check below that ties the toast to the
        // follow.
        until("the server's refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("关注失败："));
        assertEquals("关注", follow.getText().toString());
        assertFalse(me.follows.containsKey(102L));
    }

    // ---- hot originals, web pages ----

    @Test
    public void hotOriginalsMoreOpensItsEmptyPage() {
        Activity main = homeTab();
        // Clearing happens after the home tab has loaded, so only requests made from here on are
        // checked.
        server.clearReceived();
        Activity hot = open(main, R.id.tv_hot_original_more);
        assertEquals(HotOriginalActivity.class, hot.getClass());
        assertEquals("热门原创", text(hot.getWindow().getDecorView(), R.id.toolbar_title));
        // The hot-originals list starts empty and nothing fills it.
        assertEquals(0, rows(hot, R.id.rv_hot_original));
        // it asks the server for nothing (the home tab's pictures and the main screen's update
        // check, which waits 600 ms of real time, may still be arriving)
        for (String path : server.receivedPaths()) {
            // Each path must be a file download or the version check. Any other path fails, with
            // the path as the message.
            assertTrue(path, path.startsWith("files/") || path.equals("app/version"));
        }
    }

    /**
     * Covers two kinds of browser page. The bundled asset page, opened from the notice and from
     * the guide icon, shows no close button. A page under the server's address, opened from the
     * author banner, shows one, and tapping it finishes the screen.
     */
    @Test
    public void noticeGuideAndBannerLinksOpenTheBrowser() throws Exception {
        Activity main = homeTab();
        TextView notice = Screens.view(main, R.id.atv_home_notice);
        until("the notice with a link", () -> notice.getText().toString().equals("新书《星海拾遗》开始连载"));
        notice.performClick();   // before the ticker moves on
        Activity page = Screens.next();
        assertEquals(BrowserActivity.class, page.getClass());
        assertEquals("file:///android_asset/html/new_user_guide.html", loadedUrl(page));
        // Opening the asset shows the page the browser loads really is bundled. A missing file
        // throws IOException and fails the test.
        Screens.app().getAssets().open("html/new_user_guide.html").close();
        assertEquals(View.GONE, Screens.view(page, R.id.iv_close).getVisibility());

        // The guide icon opens the same asset page.
        assertEquals("file:///android_asset/html/new_user_guide.html", loadedUrl(open(main, R.id.iv_new_user_guide)));

        // a page at the server's address, which can be closed at once
        Activity authors = open(main, R.id.tv_home_author);
        ViewPager banner = Screens.view(authors, R.id.vp_author_banner);
        until("the banner", () -> banner.getChildCount() > 0);
        page = open(banner.getChildAt(0));
        // The banner's page is addressed under the server's base URL.
        assertEquals(server.baseUrl() + "pages/interview/1", loadedUrl(page));
        View close = Screens.view(page, R.id.iv_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Searches only the direct children of the BrowserLayout for a WebView and returns the last
     * URL its Robolectric shadow recorded loading. It fails if no child is a WebView.
     */
    private static String loadedUrl(Activity browser) {
        BrowserLayout layout = Screens.view(browser, R.id.bl_browser);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof WebView) {
                return shadowOf((WebView) layout.getChildAt(i)).getLastLoadedUrl();
            }
        }
        throw new AssertionError("no web view");
    }
}
