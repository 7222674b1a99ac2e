/*
 * Opens the medal wall from the "me" tab after giving the logged-in account one follower, then
 * checks the earned-medal count and the number of medal groups. It then taps the second group and
 * waits for the detail panel, which appears only after work on another thread, before reading the
 * medal name and the size of that group's small-medal list.
 */
package com.weltevik.writing.ui.mine.medal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.mine.MeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MedalTest {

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
    public void medalWallShowsTheUsersMedalsAndOneGroupsDetail() {
        // A single registered follower is what the earned count of "1" below depends on.
        Store.Account fan = server.store().register("13800000002", "secret2", "读者丙");
        fan.follows.put(me.uid, server.store().now());

        Activity wall = MeTab.tap(MeTab.open(), R.id.ll_mine_medals);
        assertEquals(MedalWallActivity.class, wall.getClass());
        // The count comes from the server, so the check waits for it instead of reading it at
        // once.
        MeTab.untilText(wall, R.id.tv_medal_count, "1");
        RecyclerView groups = Screens.view(wall, R.id.rv_medal);
        // The wall lists three medal groups regardless of how many are earned.
        assertEquals(3, groups.getAdapter().getItemCount());

        // the second group (fans): its medal held is the one shown
        MeTab.click(groups.getChildAt(1));
        // the window is blurred behind the detail on an io thread first
        MeTab.until(() -> Screens.view(wall, R.id.rl_medal_detail).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, Screens.view(wall, R.id.rl_medal_detail).getVisibility());
        // The detail names the medal held in that group and lists two medals in its small list.
        assertEquals("人气新星", ((TextView) Screens.view(wall, R.id.tv_medal_name)).getText().toString());
        assertEquals(2, ((RecyclerView) Screens.view(wall, R.id.rv_medal_small)).getAdapter().getItemCount());
    }
}
