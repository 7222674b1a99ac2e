/*
 * Drives the wallet reached from the "me" tab against a StandInServer whose account has 120 coins
 * and 3.5 money. The wallet helper opens the screen and waits for the coin balance. The tests
 * cover the balance display, spending and income records loaded page by page, recharge orders that
 * end unpaid or are refused by the server, and the cash page opened in a browser. The gift helper
 * adds transfer records to the store, with older times for larger ids.
 */
package com.weltevik.writing.ui.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.common.BrowserActivity;
import com.weltevik.writing.ui.mine.MeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private StandInServer server;
    private Store.Account me;

    @Before
    public void setUp() {
        server = Screens.server();
        me = Screens.loggedIn(server);
        me.coins = 120;
        // wallet() waits for the coins to show as "120"; the money is expected back formatted with
        // two decimals.
        me.money = 3.5;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity wallet() {
        Activity wallet = MeTab.tap(MeTab.open(), R.id.ll_mine_my_purse);
        assertEquals(MyWalletActivity.class, wallet.getClass());
        MeTab.untilText(wallet, R.id.tv_amount_ysb, "120");
        return wallet;
    }

    /**
     * Adds a gift record of one item of gift 2 to the store, timed id units before the server's
     * now, so a larger id gives an older record.
     */
    private Store.GiftRecord gift(long id, long from, long to) {
        Store.GiftRecord g = new Store.GiftRecord();
        g.id = id;
        g.from = from;
        g.to = to;
        g.giftId = 2;
        g.count = 1;
        g.time = server.store().now() - id;
        server.store().gifts.add(g);
        return g;
    }

    @Test
    public void walletShowsTheBalance() {
        Activity wallet = wallet();
        assertEquals("3.50", ((TextView) Screens.view(wallet, R.id.tv_amount_rmb)).getText().toString());
    }

    @Test
    public void recordsListSpendingByPagesAndIncome() {
        Store.Account reader = server.store().register("13800000002", "secret2", "读者丙");
        // Sixteen gifts from me to the reader with ids 900001 to 900016, one more than the first
        // page's 15 rows, then one gift from the reader to me for the income tab.
        for (int i = 1; i <= 16; i++) gift(900000 + i, me.uid, reader.uid);
        gift(900100, reader.uid, me.uid);
        // a reward whose gift the catalogue no longer holds
        gift(900101, reader.uid, me.uid).giftId = 99;

        Activity wallet = wallet();
        shadowOf(wallet).clickMenuItem(R.id.menu_record);
        Activity records = Screens.next();
        assertEquals(WalletRecordActivity.class, records.getClass());
        RecyclerView spent = (RecyclerView) records.findViewById(R.id.vp_mine_wallet).findViewById(R.id.common_rv);
        // The first page holds at least 15 rows of spending.
        MeTab.until("the first page", () -> spent.getAdapter().getItemCount() >= 15);
        assertTrue(MeTab.shows(spent, "打赏 读者丙"));

        // the footer's coming into sight loads the next page
        spent.scrollToPosition(spent.getAdapter().getItemCount() - 1);
        // Scrolling to the end must request the second page starting at offset 15.
        MeTab.until("the second page", () -> server.lastReceived("users/spendHistory").query.contains("offset=15"));
        // The count must reach the 16 records plus one more item.
        MeTab.until("16 rows", () -> spent.getAdapter().getItemCount() >= 16 + 1);

        // The income tab is found by its label and tapped.
        MeTab.click(MeTab.find(Screens.view(records, R.id.siv_mine_wallet), "我的收入"));
        MeTab.until("the income", () -> MeTab.shows(Screens.view(records, R.id.vp_mine_wallet), "收到读者丙打赏"));
        assertTrue(MeTab.shows(Screens.view(records, R.id.vp_mine_wallet), "获得打赏"));
    }

    @Test
    public void rechargeByAlipayEndsUnpaidAndSaysSo() {
        Activity recharge = MeTab.tap(wallet(), R.id.rl_recharge);
        assertEquals(RechargeActivity.class, recharge.getClass());
        assertEquals("120", ((TextView) Screens.view(recharge, R.id.tv_ysb_count)).getText().toString());
        RecyclerView amounts = Screens.view(recharge, R.id.rv_recharge_amount);
        // The server's seed offers four recharge amounts.
        MeTab.until("the amounts", () -> amounts.getChildCount() == 4);

        // The first amount is confirmed with the dialog's default payment, which creates one order
        // of type 1 that stays unpaid, asks the server to sign it and leaves the coins at 120.
        MeTab.click(amounts.getChildAt(0));
        MeTab.click(MeTab.dialogView(R.id.tv_recharge_confirm));
        MeTab.until("the payment's end", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().orders.size());
        assertEquals(1, server.store().orders.get(0).type);
        assertFalse(server.store().orders.get(0).paid);
        assertTrue(server.receivedPaths().contains("pay/rsaSign"));
        assertFalse(recharge.isFinishing());
        assertEquals(120, me.coins);

        // WeChat Pay through the real SDK: WeChat is not installed here
        MeTab.click(amounts.getChildAt(1));
        MeTab.click(MeTab.dialogView(R.id.rl_recharge_wechat_pay));
        MeTab.click(MeTab.dialogView(R.id.tv_recharge_confirm));
        assertEquals("您还未安装微信哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().orders.size());
    }

    @Test
    public void aRefusedOrderShowsTheServersMessage() {
        Activity recharge = MeTab.tap(wallet(), R.id.rl_recharge);
        RecyclerView amounts = Screens.view(recharge, R.id.rv_recharge_amount);
        MeTab.until("the amounts", () -> amounts.getChildCount() == 4);
        // the amount is withdrawn after the list was shown
        server.store().seed.getAsJsonArray("rechargeAmounts").remove(0);

        // The first amount was removed from the seed after the list was drawn, so the server
        // refuses the order for it.
        MeTab.click(amounts.getChildAt(0));
        MeTab.click(MeTab.dialogView(R.id.tv_recharge_confirm));
        MeTab.until("the refusal", () -> ShadowToast.shownToastCount() > 0);
        // Idles another 1000 to show that no second toast follows the refusal.
        Screens.idle(1000);
        assertEquals("下单失败：充值项目不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // A refused order never reaches the signing request.
        assertFalse(server.receivedPaths().contains("pay/rsaSign"));
    }

    @Test
    public void cashOpensTheWithdrawPage() {
        // The cash button opens the withdraw page in the in-app browser.
        MeTab.click(Screens.view(wallet(), R.id.rl_cash));
        Intent page = Screens.nextStarted();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/static/with_draw"));

        // the cash screen, as its code draws it: one of two ways to be paid out
        Activity cash = Screens.launch(new Intent(Screens.app(), CashActivity.class));
        // The cash screen is launched directly; Alipay is selected at first, and tapping WeChat
        // moves the selection to it.
        View alipay = Screens.view(cash, R.id.rl_cash_alipay);
        View wechat = Screens.view(cash, R.id.rl_cash_wechat);
        assertTrue(alipay.isSelected());
        MeTab.click(wechat);
        assertTrue(wechat.isSelected());
        assertFalse(alipay.isSelected());
    }
}
