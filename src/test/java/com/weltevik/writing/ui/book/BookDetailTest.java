/*
 * Robolectric tests of the book detail screen as a reader reaches it from the home tab's hot list.
 * They cover adding the book to the shelf, review paging, following the author, the ranking lists,
 * the share sheet and failures. setUp starts a server, logs an account in and clears the reader's
 * shared chapters, and tearDown stops that server. Each test clicks views, waits with
 * Screens.idle, then checks the screen together with the requests the server recorded or the
 * store's accounts.
 */
package com.weltevik.writing.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.MainScreen;
import com.weltevik.writing.ui.bar.PostDetailActivity;
import com.weltevik.writing.ui.friend.FriendCenterActivity;
import com.weltevik.writing.ui.image.ImagePreviewActivity;
import com.weltevik.writing.ui.sort.FansSortListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    private StandInServer server;
    /**
     * The logged-in account, whose shelf and follows maps show what the app's requests changed on
     * the server.
     */
    private Store.Account me;

    @Before
    public void setUp() {
        server = Screens.server();
        me = Screens.loggedIn(server);
        Books.newStart();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) Screens.view(a, id)).getText().toString();
    }

    /** Review posts on the book by a reader of the seed, the newest last. */
    private void reviews(int count) {
        // Post ids run from 501 to 500+count, all by uid 102 on book 100101. Release time grows
        // with i, so with 12 posts post 512 is the newest.
        for (int i = 1; i <= count; i++) {
            Store.Post p = new Store.Post();
            p.id = 500 + i;
            p.uid = 102;
            p.bookNum = "100101";
            p.title = "书评" + i;
            p.content = "第" + i + "篇书评的内容";
            p.releaseTime = p.lastReply = 1710000000L + i;
            server.store().posts.put(p.id, p);
        }
    }

    @Test
    public void detailShowsTheBookAndAddsItToTheShelfTab() {
        BookDetailActivity detail = Books.open("长夜行");

        assertEquals("长夜行", text(detail, R.id.tv_book_detail_name));
        assertEquals("连载中 · 125字", text(detail, R.id.tv_book_detail_info));
        assertTrue(text(detail, R.id.tv_book_detail_lately_update).startsWith("最新：第二章"));
        assertEquals("墨染青衣", text(detail, R.id.tv_book_detail_user_nickname));
        assertEquals("0人打赏", text(detail, R.id.tv_book_detail_reward_user_count));
        assertEquals(View.VISIBLE, Screens.view(detail, R.id.tv_book_detail_enter_bar).getVisibility());
        assertEquals("加入书架", text(detail, R.id.tv_book_detail_add_shelf));

        Screens.view(detail, R.id.tv_book_detail_add_shelf).performClick();
        // The wait lets the join request and its answer finish before the request and the button
        // state are checked.
        Screens.idle(1000);

        // The join request's query carries type=1, and the store's shelf for this account now
        // holds the book number.
        assertTrue(server.lastReceived("books/joinBookshelf").query.contains("type=1"));
        assertTrue(me.shelf.containsKey("100101"));
        assertEquals("已加入书架", text(detail, R.id.tv_book_detail_add_shelf));
        assertTrue(Screens.view(detail, R.id.tv_book_detail_add_shelf).isSelected());

        // back on the main screen, the shelf tab lists it
        detail.finish();
        // A fresh main screen reloads the shelf from the server, so the row shows that the store
        // kept the book.
        Activity main = MainScreen.open();
        MainScreen.tab(main, R.id.tv_tab_shelf);
        MainScreen.row(main, R.id.rv_shelf, "长夜行");
    }

    @Test
    public void reviewPostsComeTenAPageAndOpenTheirPost() {
        reviews(12);
        BookDetailActivity detail = Books.open("长夜行");
        RecyclerView list = Screens.view(detail, R.id.rv_book_detail_review);
        assertTrue(server.lastReceived("posts/postsList").query.contains("offset=0"));
        // ten rows and the load-more footer
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("12", text(detail, R.id.tv_book_detail_comment_count));

        list.scrollToPosition(10);
        Screens.idle(1000);

        assertTrue(server.lastReceived("posts/postsList").query.contains("offset=10"));
        // The second page at offset 10 brings the remaining 2 posts: 10 + 2 rows plus the footer
        // makes 13.
        assertEquals(13, list.getAdapter().getItemCount());
        // an empty page ends the paging
        list.scrollToPosition(12);
        Screens.idle(1000);
        // Scrolling to the footer at 12 asks for a page that comes back empty. The request count
        // is taken here and is unchanged after another wait, so no further page is requested.
        int asked = server.receivedPaths().size();
        Screens.idle(1000);
        assertEquals(asked, server.receivedPaths().size());

        // a posted review reloads the first page, and paging goes on from there
        list.scrollToPosition(0);
        // A refresh event reloads from offset 0. Scrolling to 10 again must then ask for offset
        // 10, which shows the paging offset was reset rather than left at its end.
        EventBusHelper.postRefresh();
        Screens.idle(1000);
        assertTrue(server.lastReceived("posts/postsList").query.contains("offset=0"));
        list.scrollToPosition(10);
        Screens.idle(1000);
        assertTrue(server.lastReceived("posts/postsList").query.contains("offset=10"));

        list.scrollToPosition(0);
        Screens.idle(200);
        // Position 0 holds the newest review, post 512, so its id is 500 + 12.
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("书评12", ((TextView) newest.findViewById(R.id.tv_bar_posts_title)).getText().toString());
        newest.performClick();
        Screens.idle(100);
        Intent post = Screens.nextStarted();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(512L, post.getLongExtra("post_id", 0));
    }

    @Test
    public void authorCardFollowsAndOpensTheAuthorTheReviewTheCoverAndTheRanking() {
        reviews(1);
        BookDetailActivity detail = Books.open("长夜行");

        Screens.view(detail, R.id.iv_book_detail_user_follow).performClick();
        Screens.idle(1000);
        // 101 is the book's author. The follow is checked in the request, in the store's follows
        // map keyed by uid, and in the icon's selected state.
        assertTrue(server.lastReceived("user/followUser").query.contains("followUid=101"));
        assertTrue(me.follows.containsKey(101L));
        assertTrue(Screens.view(detail, R.id.iv_book_detail_user_follow).isSelected());

        Screens.view(detail, R.id.rl_book_detail_author).performClick();
        Screens.idle(600);
        Intent author = Screens.nextStarted();
        assertEquals(FriendCenterActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(101L, author.getLongExtra("uid", 0));

        assertEquals("书评1", text(detail, R.id.tv_book_detail_review_title));
        Screens.view(detail, R.id.rl_book_detail_review).performClick();
        Screens.idle(600);
        // The review screen is taken as a running activity so its contents can be read. The author
        // page and the ranking page are checked only through their start intents.
        Activity review = Screens.next();
        assertEquals(BookReviewActivity.class, review.getClass());
        assertEquals("书评1", text(review, R.id.tv_review_title));
        assertEquals("第1篇书评的内容", text(review, R.id.tv_review_content));

        Screens.view(detail, R.id.iv_book_detail_cover).performClick();
        Screens.idle(600);
        Activity cover = Screens.next();
        assertEquals(ImagePreviewActivity.class, cover.getClass());
        // The preview receives one URL, built from the server's base URL and the book number.
        assertEquals(server.baseUrl() + "files/cover-100101.png",
                cover.getIntent().getStringArrayListExtra("urls").get(0));

        Screens.view(detail, R.id.tv_book_detail_honor_sort).performClick();
        Screens.idle(600);
        Intent ranking = Screens.nextStarted();
        assertEquals(FansSortListActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals("100101", ranking.getStringExtra("num"));
    }

    /**
     * Records a gift to uid 101 tied to book 100101, dated daysAgo × 86400 seconds before the
     * store's current time; e.g. 40 days is 3,456,000 seconds earlier.
     */
    private void gift(long from, int count, long daysAgo) {
        Store.GiftRecord g = new Store.GiftRecord();
        g.from = from;
        g.to = 101;
        g.giftId = 1;
        g.count = count;
        g.type = 2;
        g.relation = "100101";
        g.time = server.store().now() - daysAgo * 86400;
        server.store().gifts.add(g);
    }

    /** The ranking page of the pager's tab: 0 荣誉榜 or 1 鲜花榜, then 0 week, 1 month, 2 all time. */
    private static View rankingPage(Activity ranking, int list, int period) {
        // Pages are found by the "android:switcher:<pager id>:<position>" tag a fragment pager
        // adapter gives its fragments: the outer pager picks the list, and the inner pager in that
        // fragment's child manager picks the period.
        Fragment page = ((FragmentActivity) ranking).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_sort + ":" + list);
        return page.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_sort_honor + ":" + period).getView();
    }

    private static String shown(View page, int id) {
        TextView view = page.findViewById(id);
        // A name counts only when its parent is visible; otherwise it reads as "", so an unused
        // place on the podium shows as empty.
        return ((View) view.getParent()).getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void rankingListsTheWeeksTheMonthsAndAllTimeGivers() {
        // Gifts of 5, 3 and 1 from uid 102, uid 1 and this account, 40, 10 and 0 days old. The
        // week holds only this account's gift, the month adds uid 1's gift ranked above it by
        // count, and all time ranks 5, 3, 1.
        gift(102, 5, 40);
        gift(1, 3, 10);
        gift(me.uid, 1, 0);
        BookDetailActivity detail = Books.open("长夜行");
        Screens.view(detail, R.id.tv_book_detail_honor_sort).performClick();
        Screens.idle(100);
        Activity ranking = Screens.next();
        Screens.idle(1500);

        // The week page asks with type=0; the month page, after its tab is tapped, asks with
        // type=1.
        assertTrue(server.lastReceived("books/100101/honorRoll").query.contains("type=0"));
        View week = rankingPage(ranking, 0, 0);
        assertEquals("读者甲", shown(week, R.id.tv_rank_1));
        assertEquals("", shown(week, R.id.tv_rank_2));
        assertEquals("第1名", ((TextView) week.findViewById(R.id.tv_rank_mine_rank)).getText().toString());

        clickText(ranking, "本月之星");
        assertTrue(server.lastReceived("books/100101/honorRoll").query.contains("type=1"));
        View month = rankingPage(ranking, 0, 1);
        assertEquals("言吧官方", shown(month, R.id.tv_rank_1));
        assertEquals("读者甲", shown(month, R.id.tv_rank_2));
        assertEquals("第2名", ((TextView) month.findViewById(R.id.tv_rank_mine_rank)).getText().toString());

        clickText(ranking, "荣誉总榜");
        View all = rankingPage(ranking, 0, 2);
        assertEquals("风起长安", shown(all, R.id.tv_rank_1));
        assertEquals("言吧官方", shown(all, R.id.tv_rank_2));
        assertEquals("读者甲", shown(all, R.id.tv_rank_3));

        // the second list counts posts and replies on the book
        View lists = Screens.view(ranking, R.id.smb_sort);
        long now = SystemClock.uptimeMillis();
        // Down and up at three quarters of the switch's width and 5 px from its top land on its
        // right half, which selects the second list.
        lists.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, lists.getWidth() * 0.75f, 5, 0));
        lists.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, lists.getWidth() * 0.75f, 5, 0));
        Screens.idle(1500);
        assertTrue(server.lastReceived("books/100101/activeList").query.contains("type=0"));
    }

    @Test
    public void shareSheetOffersTheSdksAndCopiesTheBooksLink() {
        BookDetailActivity detail = Books.open("长夜行");

        // The share item is handed straight to the options handler, so no menu needs inflating.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        Screens.idle(1000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView targets = sheet.findViewById(R.id.rv_dialog_share);
        // An exact 320 px width and a height of at most 400 px, then a layout, make the list in
        // the dialog create its rows, so getChildCount can count the 6 targets.
        targets.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 320, 400);
        assertEquals(6, targets.getChildCount());

        // QQ is not installed: its stand-in answers and nothing breaks
        row(targets, "QQ好友").performClick();
        Screens.idle(500);
        // Copy link is tapped after the first target, so it also shows the sheet still works.
        row(targets, "复制链接").performClick();
        Screens.idle(100);

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the book's web link, ending in its book number.
        assertEquals("http://www.novel-platform.example/book/book_detail?book_num=100101",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the first shown text that reads so (a tab). */
    private static void clickText(Activity activity, String text) {
        // The search starts at the window's decor view, so it reaches tabs in any fragment on
        // screen.
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        view.performClick();
        // The wait covers the request the tapped tab starts.
        Screens.idle(1500);
    }

    private static View find(View view, String text) {
        // contentEquals needs the whole text to match, so a label that only contains the text is
        // passed over. The search is depth-first, parents before children, and returns the first
        // hit.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, String label) {
        // Only rows the list has laid out are searched, so the list must be measured and laid out
        // first.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_share_name);
            if (label.contentEquals(name.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no share target " + label);
    }

    @Test
    public void aBookDeletedSinceTheListShowsTheServersMessage() {
        Activity main = MainScreen.open();
        // The status is changed after the main screen has loaded, so the hot list still shows the
        // book while its detail request fails.
        server.store().book("100101").data.addProperty("status", 2);
        MainScreen.row(main, R.id.rv_home_hot_original, "长夜行").performClick();
        Screens.idle(100);
        Activity detail = Screens.next();
        Screens.idle(1000);

        // the details and the reviews both fail with it, whichever answers last shows
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("获取失败：书籍不存在"));
        // The name and shelf button keep their layout defaults, since no details arrived.
        assertEquals("书名", text(detail, R.id.tv_book_detail_name));
        assertEquals("加入书架", text(detail, R.id.tv_book_detail_add_shelf));

        // a caller with no book number
        BookDetailActivity none = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(Screens.app(), BookDetailActivity.class)).setup().get();
        assertEquals("书籍错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}
