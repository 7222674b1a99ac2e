/*
 * Checks the home tab of the main screen against the server's data: the banner, notice, hot
 * originals, hot users, recommended books and hot bars, and how the banner, change-batch, follow
 * and join controls respond. Each test opens the main screen through MainScreen.open after setUp
 * has taken a server and logged in. It taps a control, idles so the request can come back, then
 * checks both the screen and the server's store.
 */
package com.weltevik.writing.ui.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevik.looper.LoopViewPager;
import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.MainScreen;
import com.weltevik.writing.ui.common.BrowserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Its store is read after the follow and join taps to see what the server kept.
     */
    private StandInServer server;
    private Store.Account me;

    @Before
    public void setUp() {
        server = Screens.server();
        me = Screens.loggedIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeTabShowsTheServersBannersNoticesBooksUsersAndBars() {
        Activity main = MainScreen.open();

        LoopViewPager banner = Screens.view(main, R.id.vp_home_banner);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("新书《星海拾遗》开始连载", ((TextView) Screens.view(main, R.id.atv_home_notice)).getText().toString());
        assertEquals(asList("长夜行", "青山不语", "长安旧梦", "星海拾遗"),
                MainScreen.texts(main, R.id.rv_home_hot_original, R.id.tv_common_book_name));
        assertEquals(asList("墨染青衣", "风起长安"), MainScreen.texts(main, R.id.rv_hot_user, R.id.tv_hot_user_name));
        assertEquals(asList("关注", "关注"), MainScreen.texts(main, R.id.rv_hot_user, R.id.tv_hot_user_follow));
        assertEquals(asList("长夜行", "青山不语", "长安旧梦"),
                MainScreen.texts(main, R.id.rv_zhishu_recommend, R.id.tv_common_book_name));
        // Only the lookup matters here: its result is not used, so the call checks that a row with
        // this text can be found in the recommended list.
        MainScreen.row(main, R.id.rv_zhishu_recommend, "更多");
        assertEquals(asList("风起长安", "墨染青衣", "新书推荐", "言吧广场"),
                MainScreen.texts(main, R.id.rv_home_hot_bar, R.id.tv_home_bar_name));
    }

    @Test
    public void tappingTheShownBannerOpensItsPage() {
        Activity main = MainScreen.open();
        LoopViewPager banner = Screens.view(main, R.id.vp_home_banner);

        int shown = banner.getCurrentItem();
        // Only the child whose left edge equals the pager's scroll offset is the page on screen,
        // so only that one is clicked. shown is read before the click and picks the expected URL:
        // item 0 the guide page, any other item the level page.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) banner.getChildAt(i).performClick();
        }
        Screens.idle(100);

        Intent browser = Screens.nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(shown == 0 ? "file:///android_asset/html/new_user_guide.html" : "file:///android_asset/html/level.html",
                browser.getStringExtra("url"));
    }

    @Test
    public void changeBatchAsksForTheNextSixAndShowsThem() {
        Activity main = MainScreen.open();

        Screens.view(main, R.id.tv_home_hot_original_refresh).performClick();
        Screens.idle(1500);

        // Change batch asks from offset 6, one batch of six past the first. With four books, 6 - 4
        // = 2, so index 2 comes first.
        assertTrue(server.lastReceived("books/hotOriginal").query.contains("offset=6"));
        // four books: the batch from offset 6 starts at the third and turns round
        assertEquals(asList("长安旧梦", "星海拾遗", "长夜行", "青山不语"),
                MainScreen.texts(main, R.id.rv_home_hot_original, R.id.tv_common_book_name));
    }

    @Test
    public void followingAHotUserIsStoredAndShownOnTheNextLoad() {
        Activity main = MainScreen.open();

        // Follows uid 101 from the hot-user row found by its name.
        TextView follow = MainScreen.row(main, R.id.rv_hot_user, "墨染青衣").findViewById(R.id.tv_hot_user_follow);
        follow.performClick();
        Screens.idle(1000);

        assertEquals("已关注", follow.getText().toString());
        assertTrue(me.follows.containsKey(101L));

        // The screen is opened again, so the follow labels shown there come from the stored follow
        // rather than from the old screen.
        Activity again = MainScreen.open();
        assertEquals(asList("已关注", "关注"), MainScreen.texts(again, R.id.rv_hot_user, R.id.tv_hot_user_follow));
    }

    @Test
    public void joiningANewBarIsStoredAndTheListReloads() {
        Activity main = MainScreen.open();

        ImageView join = MainScreen.row(main, R.id.rv_home_hot_bar, "新书推荐").findViewById(R.id.iv_bar_follow);
        assertFalse(join.isSelected());
        join.performClick();
        Screens.idle(1000);

        assertTrue(server.store().bar("100002").followers.containsKey(me.uid));
        // The row is looked up again after the list reloads, because the earlier row view may now
        // be bound to something else. The count reads one follower from this single join.
        View row = MainScreen.row(main, R.id.rv_home_hot_bar, "新书推荐");
        assertTrue(row.findViewById(R.id.iv_bar_follow).isSelected());
        assertEquals("1人关注", ((TextView) row.findViewById(R.id.tv_home_bar_star_count)).getText().toString());
    }

    @Test
    public void aRefusedFollowShowsTheServersMessageAndKeepsTheButton() {
        Activity main = MainScreen.open();
        // Clearing the tokens before the tap makes the follow request fail. The server's own
        // message is shown after the fixed failure prefix.
        server.store().tokens.clear();

        TextView follow = MainScreen.row(main, R.id.rv_hot_user, "风起长安").findViewById(R.id.tv_hot_user_follow);
        follow.performClick();
        Screens.idle(1000);

        assertEquals("关注失败：登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", follow.getText().toString());
        assertTrue(me.follows.isEmpty());
    }
}
