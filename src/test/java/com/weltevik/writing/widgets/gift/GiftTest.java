/*
 * Robolectric tests of the gift dialog, opened from a book's detail page and from the reader, that
 * check the requests the test server receives and how the logged-in account's coins and flowers
 * change. Each test sets the account's balances, opens the dialog, taps rows found through gift,
 * which lays the list out first, and waits with Screens.idle between steps. Paid gifts are
 * expected to post gift/givingGifts as soon as send is pressed. Taps on the free 莲花 only lower its
 * shown count, and they are posted together when the dialog is dismissed.
 */
package com.weltevik.writing.widgets.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.book.BookDetailActivity;
import com.weltevik.writing.ui.book.Books;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    private StandInServer server;
    /**
     * The logged-in account. Tests write its flowers and coins before opening the dialog and read
     * them afterwards, so the assertions rely on the server updating this same object.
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

    /** A dialog's content as the phone lays it out, a screen wide. */
    private static void layOut(View view) {
        // Measures at exactly 480 px wide and at most 800 px high, then lays out at the measured
        // height. Without this layout pass the list has no child rows, so only rows that fit
        // within 800 px can be found.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    /**
     * Returns the row of the gift list whose name label equals name, laying the list out first.
     * contentEquals compares with the label's CharSequence directly, and a name not among the
     * laid-out rows throws AssertionError.
     */
    private static View gift(Dialog dialog, String name) {
        RecyclerView list = dialog.findViewById(R.id.rv_gift_list);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_gift_name);
            if (name.contentEquals(label.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no gift " + name);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Opens the detail page of 长夜行, taps its reward button and waits 1000 ms, then takes the
     * newest dialog, which must be showing.
     */
    private Dialog openFromDetail() {
        BookDetailActivity detail = Books.open("长夜行");
        Screens.view(detail, R.id.tv_book_detail_reward).performClick();
        Screens.idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Puts one earlier record into the server's store: 3 of gift 1 from user 102 to user 101, 60
     * time units before the store's now. The first test expects the dialog to show it as its
     * message.
     */
    private void earlierGift() {
        Store.GiftRecord g = new Store.GiftRecord();
        g.from = 102;
        g.to = 101;
        g.giftId = 1;
        g.count = 3;
        g.type = 2;
        g.relation = "100101";
        g.time = server.store().now() - 60;
        server.store().gifts.add(g);
    }

    @Test
    public void giftOnTheDetailSpendsCoinsAndFlowersAndPlaysTheSend() {
        me.flowers = 5;
        me.coins = 100;
        earlierGift();
        Dialog dialog = openFromDetail();

        assertEquals("墨染青衣", text(dialog.getWindow().getDecorView(), R.id.tv_gift_to_user_name));
        // The free 莲花 shows the flowers set above as its remaining count: 5.
        assertEquals("5", text(gift(dialog, "莲花"), R.id.tv_gift_remaining_count));
        assertTrue(server.receivedPaths().contains("gift/history"));
        // Built from earlierGift's record: a count of 3 of gift 1, shown as 3个莲花.
        assertEquals("风起长安 送给 墨染青衣 3个莲花", text(dialog.getWindow().getDecorView(), R.id.tv_gift_message));

        // ten of the 拨浪鼓 through the count picker
        gift(dialog, "拨浪鼓").performClick();
        Screens.idle(100);
        assertTrue(gift(dialog, "拨浪鼓").isSelected());
        dialog.findViewById(R.id.tv_gift_counts).performClick();
        Screens.idle(1000);
        // The count picker opens as a dialog of its own, so it is now the newest one.
        Dialog counts = ShadowDialog.getLatestDialog();
        android.widget.ListView options = counts.findViewById(R.id.lv_gitf_counts);
        layOut(options);
        // Clicks the option labelled 十全十美; the check below shows that it sets the count to 10.
        for (int i = 0; i < options.getChildCount(); i++) {
            if ("十全十美".equals(text(options.getChildAt(i), R.id.tv_gitf_custom_name))) {
                options.performItemClick(options.getChildAt(i), i, i);
            }
        }
        Screens.idle(100);
        assertEquals("10", text(dialog.getWindow().getDecorView(), R.id.tv_gift_counts));
        dialog.findViewById(R.id.tv_gift_send).performClick();
        Screens.idle(1000);

        String sent = server.lastReceived("gift/givingGifts").body;
        // type 2 and relation 100101 are the same values as earlierGift's record.
        assertTrue(sent, sent.contains("\"gift_id\":2") && sent.contains("\"to_user_id\":101")
                && sent.contains("\"send_count\":10") && sent.contains("\"type\":2") && sent.contains("\"relation\":\"100101\""));
        // 100 coins spent on 10 of gift 2 leave 0, which holds when each 拨浪鼓 costs 10 coins.
        assertEquals(0, me.coins);
        // The first animation slot shows the recipient's nickname and the gift just sent.
        GiftFrameLayout shown = dialog.findViewById(R.id.gf_layout_1);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("墨染青衣", text(shown, R.id.tv_gift_anim_nickname));
        assertEquals("收到拨浪鼓", text(shown, R.id.tv_gift_anim_info));

        // two free lotuses, sent when the dialog closes
        gift(dialog, "莲花").performClick();
        Screens.idle(600);
        gift(dialog, "莲花").performClick();
        Screens.idle(600);
        // Two taps take the 5 flowers down to 3 on screen, but nothing is posted until the dismiss
        // below.
        assertEquals("3", text(gift(dialog, "莲花"), R.id.tv_gift_remaining_count));
        dialog.dismiss();
        Screens.idle(1000);
        sent = server.lastReceived("gift/givingGifts").body;
        assertTrue(sent, sent.contains("\"gift_id\":1") && sent.contains("\"send_count\":2"));
        // 5 flowers minus the 2 sent leaves 3, once the server takes the request.
        assertEquals(3, me.flowers);
    }

    @Test
    public void aPaidGiftWithoutCoinsIsRefusedAndAnUntouchedDialogSendsNothing() {
        me.flowers = 5;
        Dialog dialog = openFromDetail();

        // Send with no gift selected shows a toast and posts nothing.
        dialog.findViewById(R.id.tv_gift_send).performClick();
        Screens.idle(100);
        assertEquals("您还未选择礼物哦~", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastReceived("gift/givingGifts"));

        // 孔明灯 is paid and this test sets no coins, so the server refuses it: a failure toast, no
        // stored gift and no animation.
        gift(dialog, "孔明灯").performClick();
        Screens.idle(600);
        dialog.findViewById(R.id.tv_gift_send).performClick();
        Screens.idle(1000);
        assertEquals("打赏失败", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().gifts.isEmpty());
        assertFalse(((View) dialog.findViewById(R.id.gf_layout_1)).getVisibility() == View.VISIBLE);

        dialog.dismiss();
        Screens.idle(1000);
        // no free flower was tapped: none is sent
        assertEquals(1, server.received().stream().filter(r -> r.path.equals("gift/givingGifts")).count());
        assertEquals(5, me.flowers);
    }

    @Test
    public void theReadersGiftGoesToTheAuthor() {
        me.flowers = 2;
        BookDetailActivity detail = Books.open("长夜行");
        Screens.view(detail, R.id.tv_book_detail_read).performClick();
        Screens.idle(100);
        Activity reader = Screens.next();
        Screens.idle(1500);
        // the middle of the page shows the bars and the gift button
        View page = Screens.view(reader, R.id.book_read_view);
        // The events use uptimeMillis, the time base MotionEvent expects; a down and an up 50 ms
        // apart at the centre make a tap.
        long now = android.os.SystemClock.uptimeMillis();
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN,
                page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP,
                page.getWidth() / 2f, page.getHeight() / 2f, 0));
        Screens.idle(600);
        Screens.view(reader, R.id.fab_read_gift).performClick();
        Screens.idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("墨染青衣", text(dialog.getWindow().getDecorView(), R.id.tv_gift_to_user_name));

        gift(dialog, "莲花").performClick();
        Screens.idle(600);
        dialog.dismiss();
        Screens.idle(1000);
        String sent = server.lastReceived("gift/givingGifts").body;
        // From the reader the gift goes with type 0 to user 101, the same recipient as from the
        // detail page.
        assertTrue(sent, sent.contains("\"gift_id\":1") && sent.contains("\"to_user_id\":101")
                && sent.contains("\"send_count\":1") && sent.contains("\"type\":0"));
        // 2 flowers minus the 1 sent leaves 1.
        assertEquals(1, me.flowers);
    }
}
