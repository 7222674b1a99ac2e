package com.weltevik.writing.ui.bar;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltevik.looper.LoopViewPager;
import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.MainActivity;
import com.weltevik.writing.ui.MainScreen;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarsTest {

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

    private Activity openBars() {
        Activity main = MainScreen.open();
        MainScreen.tab(main, R.id.tv_tab_comm);
        RecyclerView topics = Screens.view(main, R.id.rv_bar_hot_topic);
        RecyclerView bars = Screens.view(main, R.id.rv_bar_hot_bar);
        // Both lists must have rows before any test reads them.
        MainScreen.until("the bars and topics", () -> topics.getAdapter().getItemCount() > 0 && bars.getAdapter().getItemCount() > 0);
        return main;
    }

    private static List<String> topics(Activity main) {
        return MainScreen.texts(main, R.id.rv_bar_hot_topic, R.id.tv_bar_posts_title);
    }

    /** A post in the bar, as a user publishes it. */
    private Store.Post post(long id, String title) {
        Store.Post p = new Store.Post();
        p.id = id;
        p.uid = 101;
        p.barNum = "110001";
        p.title = title;
        p.content = "正文" + id;
        // The release time falls as the id rises, so among these posts a higher id sorts as older.
        p.releaseTime = 1704240000L - id;
        server.store().posts.put(id, p);
        return p;
    }

    @Test
    public void barsTabShowsTheBannerHotBarsAndHotTopics() {
        Activity main = openBars();

        assertEquals("坑吧", ((TextView) Screens.view(main, R.id.toolbar_title)).getText().toString());
        assertEquals(1, ((LoopViewPager) Screens.view(main, R.id.vp_bar_banner)).getAdapter().getCount());
        assertEquals(asList("言吧广场", "新书推荐", "墨染青衣", "风起长安"),
                MainScreen.texts(main, R.id.rv_bar_hot_bar, R.id.tv_home_bar_name));
        // Post counts of the four hot bars, in the same order as their names.
        assertEquals(asList("1", "1", "0", "0"), MainScreen.texts(main, R.id.rv_bar_hot_bar, R.id.tv_bar_posts_count));
        assertEquals(asList("本周推荐：《长夜行》《长安旧梦》", "欢迎来到言吧广场"), topics(main));
        assertEquals("言吧官方", ((TextView) MainScreen.row(main, R.id.rv_bar_hot_topic, "欢迎来到言吧广场")
                .findViewById(R.id.tv_bar_post_username)).getText().toString());
    }

    @Test
    public void followingAHotBarIsStoredAndShownAfterTheReload() {
        Activity main = openBars();

        View follow = MainScreen.row(main, R.id.rv_bar_hot_bar, "墨染青衣").findViewById(R.id.iv_bar_follow);
        assertFalse(follow.isSelected());
        follow.performClick();
        MainScreen.until("the follow", () -> me.bars.containsKey("110001"));
        // The follow is first seen in the Store, then in the reloaded list, where the row shows
        // one fan. The row is looked up again because the reload rebinds it.
        MainScreen.until("the reload", () -> "1".equals(text(MainScreen.row(main, R.id.rv_bar_hot_bar, "墨染青衣"), R.id.tv_bar_fans_count)));

        assertTrue(server.store().bar("110001").followers.containsKey(me.uid));
        assertTrue(MainScreen.row(main, R.id.rv_bar_hot_bar, "墨染青衣").findViewById(R.id.iv_bar_follow).isSelected());
    }

    @Test
    public void hotTopicsComeTenAtATimeAsTheListIsScrolled() {
        // Ten posts, 100 to 109, besides the two seeded topics: twelve topics in all.
        for (long id = 100; id < 110; id++) post(id, "帖子" + id);
        Activity main = openBars();
        RecyclerView list = Screens.view(main, R.id.rv_bar_hot_topic);
        // ten posts and the load-more footer
        assertEquals(11, list.getAdapter().getItemCount());

        list.scrollToPosition(10);
        MainScreen.until("the next page", () -> list.getAdapter().getItemCount() > 11);

        // The second page starts at offset 10. It adds two topics, 帖子109 and the older seeded
        // post, so 12 topics plus the footer give 13 rows.
        assertTrue(server.lastReceived("posts/hotTopic").query.startsWith("offset=10&limit=10"));
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(asList("帖子109", "欢迎来到言吧广场"), topics(main).subList(10, 12));
    }

    @Test
    public void theRefreshIconReloadsTheHotTopics() {
        Activity main = openBars();
        // Added after the tab loaded, with the Store's current time, so the refreshed list puts it
        // first. Three topics in all shows the refresh reloads from the start instead of
        // appending.
        post(200, "刚发的帖子").releaseTime = server.store().now();

        Screens.view(main, R.id.iv_bar_hot_topic_refresh).performClick();
        MainScreen.until("the new post", () -> topics(main).size() == 3);

        assertEquals("刚发的帖子", topics(main).get(0));
    }

    @Test
    public void aSecondMainScreenShowsEachHotTopicOnce() {
        openBars();

        // the same process opens the main screen again (a launcher shortcut, a recreated screen):
        // the kept first page comes before the server's
        Activity again = Screens.launch(new Intent(Screens.app(), MainActivity.class));
        Screens.idle(500);
        MainScreen.tab(again, R.id.tv_tab_comm);
        // Waits for the second hotTopic request; the first came from the screen that openBars
        // opened.
        MainScreen.until("the server's page", () -> server.receivedPaths().stream()
                .filter("posts/hotTopic"::equals).count() == 2);
        Screens.idle(500);

        assertEquals(asList("本周推荐：《长夜行》《长安旧梦》", "欢迎来到言吧广场"), topics(again));
    }

    @Test
    public void theOfficialAndAuthorLinksOpenTheBarLists() {
        Activity main = openBars();

        // The two links start the bar list with bar_type 0 and 1.
        Screens.view(main, R.id.iv_bar_official).performClick();
        Screens.idle(100);
        Intent official = Screens.nextStarted();
        assertEquals(BarListActivity.class.getName(), official.getComponent().getClassName());
        assertEquals(0, official.getIntExtra("bar_type", -1));

        Screens.view(main, R.id.iv_bar_author).performClick();
        Screens.idle(100);
        assertEquals(1, Screens.nextStarted().getIntExtra("bar_type", -1));
    }

    private static String text(View row, int id) {
        // Reads a text inside a given row instead of the whole screen.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
