/*
 * Robolectric tests of another user's page and of the fans and follows lists opened from it or
 * from the "me" tab. setUp starts a server and logs an account in, and tearDown stops it. Each
 * test seeds the store and opens a screen, either by clicking through bar, post and user name or
 * by launching the page with a uid. It then waits with MainScreen.until for each asynchronous load
 * before checking texts and the store's follows. The swipe tests show that a row slides open to
 * unfollow on the reader's own follows list but not on another user's.
 */
package com.weltevik.writing.ui.friend;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.MainScreen;
import com.weltevik.writing.ui.bar.BarPostsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Another user's page, and the fans and follows lists. */
@RunWith(RobolectricTestRunner.class)
public class FriendTest {

    private StandInServer server;
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        me = Screens.loggedIn(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aPostersPageShowsTheirWorksPostsAndBarsAndFollowIsStored() {
        // Post 710 by uid 101 in bar 110001, plus a follow of that bar by 101 in both directions,
        // so the page's posts and bars tabs each have one row.
        Store.Post p = new Store.Post();
        p.id = 710;
        p.uid = 101;
        p.barNum = "110001";
        p.title = "新章预告";
        p.content = "明天更新";
        p.releaseTime = p.lastReply = 1710000000L;
        server.store().posts.put(p.id, p);
        server.store().bar("110001").followers.put(101L, 1L);
        server.store().account(101).bars.put("110001", 1L);

        Activity main = MainScreen.open();
        MainScreen.tab(main, R.id.tv_tab_comm);
        // Each wait polls until its condition holds, since lists fill only after their requests
        // answer.
        MainScreen.until("the hot bars", () -> count(Screens.view(main, R.id.rv_bar_hot_bar)) > 0);
        MainScreen.row(main, R.id.rv_bar_hot_bar, "墨染青衣").performClick();
        Activity bar = Screens.next();
        MainScreen.until("the bar's posts", () -> count(Screens.view(bar, R.id.rv_bar_comments)) > 1);
        MainScreen.row(bar, R.id.rv_bar_comments, "新章预告").performClick();
        Activity post = Screens.next();
        MainScreen.until("the post", () -> "墨染青衣".equals(text(post, R.id.tv_post_user_nickname)));
        Screens.view(post, R.id.tv_post_user_nickname).performClick();
        Activity friend = Screens.next();
        // The wait covers both the header and the first tab's works list, which load separately.
        MainScreen.until("the page and the works", () -> "墨染青衣".equals(text(friend, R.id.tv_mine_name))
                && listOf(friend, FriendOriginalFragment.class).getChildCount() > 0);

        assertEquals("墨染青衣", text(friend, R.id.tv_mine_name));
        assertEquals("关注TA", text(friend, R.id.tv_mine_star));
        assertEquals(asList("长夜行"), texts(listOf(friend, FriendOriginalFragment.class), R.id.tv_book_item_name));
        ViewPager pages = Screens.view(friend, R.id.vp_friend_center);
        // Page 1 holds the posts fragment and page 2 the bars fragment; each fills only once
        // shown.
        pages.setCurrentItem(1);
        MainScreen.until("the posts", () -> listOf(friend, FriendPostsFragment.class).getChildCount() > 0);
        assertEquals(asList("新章预告"), texts(listOf(friend, FriendPostsFragment.class), R.id.tv_publish_title));
        pages.setCurrentItem(2);
        MainScreen.until("the bars", () -> listOf(friend, FriendBarsFragment.class).getChildCount() > 0);
        assertEquals(asList("墨染青衣"), texts(listOf(friend, FriendBarsFragment.class), R.id.tv_bar_name));

        Screens.view(friend, R.id.tv_mine_star).performClick();
        MainScreen.until("the follow", () -> "已关注".equals(text(friend, R.id.tv_mine_star)));
        // The follow is checked in the store as well as on the button.
        assertTrue(me.follows.containsKey(101L));
        assertEquals("已关注", text(friend, R.id.tv_mine_star));

        Screens.view(friend, R.id.ll_user_fans).performClick();
        Activity fans = Screens.next();
        MainScreen.until("the fans", () -> count(Screens.view(fans, R.id.common_rv)) > 0);
        assertEquals("TA的粉丝", text(fans, R.id.toolbar_title));
        // After the follow, the author's fans list holds one row, the logged-in reader.
        assertEquals(asList("读者甲"), MainScreen.texts(fans, R.id.common_rv, R.id.tv_item_fans_name));
    }

    @Test
    public void followingAgainOnTheirPageUnfollows() {
        // The follow is seeded in the store so the page opens already followed.
        me.follows.put(101L, 1L);
        Activity friend = Screens.launch(new android.content.Intent(Screens.app(), FriendCenterActivity.class).putExtra("uid", 101L));
        MainScreen.until("the page", () -> "已关注".equals(text(friend, R.id.tv_mine_star)));

        Screens.view(friend, R.id.tv_mine_star).performClick();
        MainScreen.until("the unfollow", () -> "关注TA".equals(text(friend, R.id.tv_mine_star)));

        // The unfollow request's query ends with type=0, and the store drops the uid.
        assertTrue(server.lastReceived("user/followUser").query.endsWith("type=0"));
        assertFalse(me.follows.containsKey(101L));
        assertEquals("关注TA", text(friend, R.id.tv_mine_star));
    }

    @Test
    public void aRowOfMyFollowsSlidesOpenAndUnfollows() {
        // A second account gives the follows list two rows.
        Store.Account other = server.store().register("13800000002", "secret2", "读者乙");
        me.follows.put(101L, 1L);
        me.follows.put(other.uid, 2L);
        Activity main = MainScreen.open();
        MainScreen.tab(main, R.id.tv_tab_me);
        Screens.view(main, R.id.ll_mine_follows).performClick();
        Activity follows = Screens.next();
        // The adapter counts one item beyond the rows: two follows make 3 items, and after the
        // unfollow one follow makes 2.
        MainScreen.until("my follows", () -> count(Screens.view(follows, R.id.common_rv)) > 2);
        assertEquals("我的关注", text(follows, R.id.toolbar_title));
        assertEquals(asList("墨染青衣", "读者乙"), MainScreen.texts(follows, R.id.common_rv, R.id.tv_item_fans_name));

        ViewGroup row = (ViewGroup) MainScreen.row(follows, R.id.common_rv, "读者乙");
        View unfollow = row.findViewById(R.id.swipe_delete);
        assertEquals("取消关注", ((TextView) unfollow).getText().toString());
        slideLeft(row);
        Screens.idle(1000);
        int[] at = new int[2];
        unfollow.getLocationInWindow(at);
        // A left edge inside the row's width means the delete button has slid into view.
        assertTrue(at[0] < row.getWidth());
        unfollow.performClick();
        MainScreen.until("the unfollow", () -> count(Screens.view(follows, R.id.common_rv)) == 2);

        assertFalse(me.follows.containsKey(other.uid));
        assertEquals(asList("墨染青衣"), MainScreen.texts(follows, R.id.common_rv, R.id.tv_item_fans_name));
    }

    @Test
    public void someoneElsesFollowsDoNotSlide() {
        // uid 101 follows uid 102, so their follows list has one row.
        server.store().account(101).follows.put(102L, 1L);
        Activity friend = Screens.launch(new android.content.Intent(Screens.app(), FriendCenterActivity.class).putExtra("uid", 101L));
        Screens.idle(500);
        Screens.view(friend, R.id.ll_user_follows).performClick();
        Activity follows = Screens.next();
        MainScreen.until("their follows", () -> count(Screens.view(follows, R.id.common_rv)) > 1);
        assertEquals("TA的关注", text(follows, R.id.toolbar_title));

        ViewGroup row = (ViewGroup) MainScreen.row(follows, R.id.common_rv, "风起长安");
        slideLeft(row);
        Screens.idle(1000);

        int[] at = new int[2];
        row.findViewById(R.id.swipe_delete).getLocationInWindow(at);
        // The button stays at or past the row's right edge, so the slide did not open it.
        assertTrue(at[0] >= row.getWidth());
    }

    /** A finger sliding from the right edge of the row to its middle. */
    private static void slideLeft(View row) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down 10 px from the right edge at mid-height, moves 20 px left every 20
        // ms for ten steps, and lifts 200 px left of where it started after 220 ms.
        float y = row.getHeight() / 2f, x = row.getWidth() - 10;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * 20, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x - 200, y, 0));
    }

    private static int count(RecyclerView list) {
        // Before an adapter is set the count is 0, so polling conditions can run before the list
        // is ready.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) Screens.view(a, id)).getText().toString();
    }

    private static RecyclerView listOf(Activity a, Class<?> type) {
        // Returns the list of the first fragment of that type in the activity's manager, and fails
        // if none is attached.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.common_rv);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows the list has laid out are read; rows without a TextView under that id are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }
}
