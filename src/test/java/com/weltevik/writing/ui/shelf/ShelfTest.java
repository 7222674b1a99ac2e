/*
 * Tests the shelf tab of the main screen against the server's store: setUp puts two books on the
 * account's shelf with values 1 and 2, and openShelf switches to the tab and waits for more than
 * one adapter item, since the last item is a loading footer. The tests check order, removal
 * through a row's delete button, a refused removal, paging by 15, and a reload after a posted
 * event.
 */
package com.weltevik.writing.ui.shelf;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.MainScreen;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    private StandInServer server;
    private Store.Account me;

    @Before
    public void setUp() {
        server = Screens.server();
        me = Screens.loggedIn(server);
        // The list is expected latest first, by these values; a book later added with 3 tops it.
        me.shelf.put("100101", 1L);
        me.shelf.put("100201", 2L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity openShelf() {
        Activity main = MainScreen.open();
        MainScreen.tab(main, R.id.tv_tab_shelf);
        RecyclerView list = Screens.view(main, R.id.rv_shelf);
        // More than one item because the footer counts as one, e.g. 15 books give 16 items.
        MainScreen.until("the shelf", () -> list.getAdapter().getItemCount() > 1);
        return main;
    }

    private static List<String> shelf(Activity main) {
        return MainScreen.texts(main, R.id.rv_shelf, R.id.iv_item_shelf_book_name);
    }

    @Test
    public void shelfTabShowsMyBooksLatestFirst() {
        Activity main = openShelf();

        // The first request asks for 15 from offset 0.
        assertTrue(server.lastReceived("books/myBookshelf").query.contains("offset=0&limit=15"));
        assertEquals(asList("长安旧梦", "长夜行"), shelf(main));
        View row = MainScreen.row(main, R.id.rv_shelf, "长夜行");
        assertEquals("连载中", text(row, R.id.iv_item_shelf_book_status));
        assertEquals("更新至：第二章", text(row, R.id.iv_item_shelf_book_update_current));
    }

    @Test
    public void removingABookTakesItOffTheShelfAndTheList() {
        Activity main = openShelf();

        View delete = MainScreen.row(main, R.id.rv_shelf, "长夜行").findViewById(R.id.swipe_delete);
        assertEquals("取消收藏", ((TextView) delete).getText().toString());
        delete.performClick();
        MainScreen.until("the row to go", () -> shelf(main).size() == 1);

        // Removal sends type=0, and the book leaves both the account's shelf and the list.
        assertEquals("0", query(server.lastReceived("books/joinBookshelf").query, "type"));
        assertFalse(me.shelf.containsKey("100101"));
        assertEquals(asList("长安旧梦"), shelf(main));
    }

    @Test
    public void aRefusedRemovalKeepsTheRowAndSaysWhy() {
        Activity main = openShelf();
        // Clearing the tokens makes the server refuse the session, so the removal fails; the row
        // stays and the toast carries the reason.
        server.store().tokens.clear();

        MainScreen.row(main, R.id.rv_shelf, "长夜行").findViewById(R.id.swipe_delete).performClick();
        MainScreen.until("the toast", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("取消收藏失败：登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("长安旧梦", "长夜行"), shelf(main));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextFifteen() {
        // Sixteen more books make 18, with values 10 to 25, above the two from setUp.
        for (int i = 0; i < 16; i++) {
            Store.Book b = new Store.Book();
            b.data.addProperty("book_num", "9000" + (10 + i));
            b.data.addProperty("name", "书" + i);
            server.store().books.put("9000" + (10 + i), b);
            me.shelf.put("9000" + (10 + i), 10L + i);
        }
        Activity main = openShelf();
        RecyclerView list = Screens.view(main, R.id.rv_shelf);
        // First page: 15 books plus the footer.
        assertEquals(15 + 1, list.getAdapter().getItemCount());

        list.scrollToPosition(15);
        // Scrolling to the footer's position asks for the next page from offset 15; it returns the
        // last 3, after which the footer reports no more.
        MainScreen.until("the next page", () -> list.getAdapter().getItemCount() > 16);

        assertTrue(server.lastReceived("books/myBookshelf").query.contains("offset=15&limit=15"));
        // 18 books and the footer, which now says there is no more
        assertEquals(18 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(18);
        Screens.idle(300);
        assertEquals("没有更多数据啦", ((TextView) Screens.view(main, R.id.tv_load_more)).getText().toString());
    }

    @Test
    public void aBookAddedElsewhereShowsAfterTheShelfEvent() {
        Activity main = openShelf();

        me.shelf.put("100202", 3L);
        // what the book detail and reader screens post after adding a book
        EventBusHelper.postClear();
        MainScreen.until("the new book", () -> shelf(main).size() == 3);

        assertEquals(asList("星海拾遗", "长安旧梦", "长夜行"),
                shelf(main));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String query(String query, String name) {
        // Splits on & and returns the text after "name=", e.g. ("type=0&x=1", "type") gives "0";
        // the "=" keeps a name from matching a longer key, and null means it is absent.
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return null;
    }
}
