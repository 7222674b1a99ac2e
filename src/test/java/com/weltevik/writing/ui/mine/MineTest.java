/*
 * Drives the "me" tab against a StandInServer whose store each test seeds before opening the
 * screen, then checks both what the tab shows and what the store holds afterwards. setUp creates
 * the server and a logged-in account and gives that account a signature and grade, so every test
 * opens the tab with those values already on the server; tearDown stops the server. openMe waits
 * for the profile reply before any assertion. The tests cover the profile counts, the unread
 * badge, a signature edit that succeeds and one that is refused, and the counts refreshing after a
 * follow made on the home tab.
 */
package com.weltevik.writing.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.local.NotifyTimes;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.MainScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private StandInServer server;
    private Store.Account me;

    /**
     * The signature and grade are set on the server's account object before any screen opens, so
     * the first profile reply already carries them; grade 3 is what the icon check in the first
     * test expects.
     */
    @Before
    public void setUp() {
        server = Screens.server();
        me = Screens.loggedIn(server);
        me.signature = "夜里读书";
        me.grade = 3;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits until the name view shows the logged-in account's nickname, which only appears once
     * the profile reply has been applied; asserting earlier would race the network answer.
     */
    private Activity openMe() {
        Activity main = MainScreen.open();
        MainScreen.tab(main, R.id.tv_tab_me);
        MainScreen.until("my profile", () -> "读者甲".equals(text(main, R.id.tv_mine_name)));
        return main;
    }

    /**
     * The cast means an id that names a non-text view fails here with a ClassCastException rather
     * than a failed assertion.
     */
    private static String text(Activity main, int id) {
        return ((TextView) Screens.view(main, id)).getText().toString();
    }

    @Test
    public void meTabShowsMyProfileGradeAndCounts() {
        me.follows.put(101L, server.store().now());
        server.store().account(102).follows.put(me.uid, server.store().now());

        Activity main = openMe();

        assertEquals("夜里读书", text(main, R.id.tv_mine_sign));
        assertEquals("关注 1", text(main, R.id.tv_mine_star_count));
        assertEquals("粉丝 1", text(main, R.id.tv_mine_fans_count));
        ImageView grade = Screens.view(main, R.id.iv_mine_grade);
        // The grade of 3 set in setUp is checked through the drawable's source resource, read from
        // the Robolectric shadow.
        assertEquals(R.mipmap.icon_vip3, shadowOf(grade.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theBadgeCountsOnlyWhatCameAfterTheLastLook() {
        // lastLook is 600 before the server's now; account 101 followed 60 before it and account
        // 102 60 after it, so only 102's follow is newer and the badge must read 1.
        long lastLook = server.store().now() - 600;
        new NotifyTimes().setLastFansTime(lastLook);
        server.store().account(101).follows.put(me.uid, lastLook - 60);
        server.store().account(102).follows.put(me.uid, lastLook + 60);

        Activity main = openMe();
        MainScreen.until("the badge", () -> Screens.view(main, R.id.tv_message_count).getVisibility() == View.VISIBLE);

        assertEquals("1", text(main, R.id.tv_message_count));
        // The count request must also carry the stored last-look time: the query helper pulls
        // lastFansTime out of the request's query string and compares it with lastLook.
        assertEquals(String.valueOf(lastLook), query(server.lastReceived("user/newMessageCount").query, "lastFansTime"));
    }

    @Test
    public void editingTheSignatureStoresAndShowsIt() {
        Activity main = openMe();

        // The tap opens the edit dialog; idling 100 lets it show before getLatestDialog reads it.
        Screens.view(main, R.id.tv_mine_sign).performClick();
        Screens.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_dialog_message);
        assertEquals("夜里读书", input.getText().toString());
        input.setText("白天也读书");
        dialog.findViewById(R.id.tv_button_left).performClick();
        // Any toast counts as the server's answer; its text tells success from refusal.
        MainScreen.until("the answer", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("签名已更新", ShadowToast.getTextOfLatestToast());
        assertEquals("白天也读书", me.signature);
        assertEquals("白天也读书", text(main, R.id.tv_mine_sign));
    }

    @Test
    public void aRefusedSignatureKeepsTheOldOneAndSaysWhy() {
        Activity main = openMe();
        // Clearing the server's tokens makes the stored login invalid, so the update below is
        // refused and the old signature must stay on both the server and the screen.
        server.store().tokens.clear();

        Screens.view(main, R.id.tv_mine_sign).performClick();
        Screens.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_message)).setText("白天也读书");
        dialog.findViewById(R.id.tv_button_left).performClick();
        MainScreen.until("the answer", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("签名更新失败：登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("夜里读书", me.signature);
        assertEquals("夜里读书", text(main, R.id.tv_mine_sign));
    }

    @Test
    public void followingSomeoneOnTheHomeTabRefreshesMyCounts() {
        Activity main = openMe();
        // No follows are seeded in this test, so the count starts at 0.
        assertEquals("关注 0", text(main, R.id.tv_mine_star_count));

        MainScreen.tab(main, R.id.tv_tab_home);
        MainScreen.row(main, R.id.rv_hot_user, "墨染青衣").findViewById(R.id.tv_hot_user_follow).performClick();
        // The follow is confirmed on the store side by my follows gaining account 101 before the
        // tab is switched back.
        MainScreen.until("the follow", () -> me.follows.containsKey(101L));
        MainScreen.tab(main, R.id.tv_tab_me);
        // Returning to the "me" tab must fetch the counts again for the new value to appear.
        MainScreen.until("the new count", () -> "关注 1".equals(text(main, R.id.tv_mine_star_count)));
    }

    /**
     * Splits on "&" and returns what follows "name=" in the first matching pair, with no URL
     * decoding; for "a=1&lastFansTime=99" and the name lastFansTime it returns "99", and null when
     * no pair matches.
     */
    private static String query(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return null;
    }
}
