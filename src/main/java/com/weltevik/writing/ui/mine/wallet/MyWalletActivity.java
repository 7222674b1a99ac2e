/*
 * Wallet screen that shows a money balance and a coin count. Both are reloaded through WalletTask
 * on every onResume, so the numbers refresh each time the screen returns to the front. The coin
 * count is also kept in ysCoin, which the recharge click passes to RechargeActivity. The recharge
 * and withdraw clicks go through ClickUtils.isValidClick first, the tips view opens a browser
 * page, and the menu item opens the record screen.
 */
package com.weltevik.writing.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.user.WalletTask;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.WalletData;
import com.weltevik.writing.ui.common.BrowserActivity;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.NumberUtils;
import com.weltevik.writing.util.ToastUtils;

public class MyWalletActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_amount_rmb)
    TextView mTvRmb;
    @BindView(R.id.tv_amount_ysb)
    TextView mTvYsb;

    /**
     * Holds 0 until the first successful load, so a recharge click before then passes 0.
     */
    private int ysCoin = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_wallet;
    }

    @Override
    protected String getTitleText() {
        return this.getString(R.string.my_wallet);
    }

    @Override
    protected void initViews() {
    }

    /**
     * Null data leaves the shown values and ysCoin unchanged; a failure only shows a toast with
     * the error text.
     */
    private void loadWallet() {
        new WalletTask().bind(this).request().subscribe(new ApiSubscriber<WalletData>() {
            @Override
            public void onSuccess(WalletData data) {
                if (data != null) {
                    // The money value is formatted by NumberUtils.format with 2 as its second
                    // argument; the coin count is shown as a plain integer.
                    mTvRmb.setText(NumberUtils.format(data.money, 2));
                    mTvYsb.setText(String.valueOf(data.ysCoin));
                    ysCoin = data.ysCoin;
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort("钱包金额获取失败：" + t.getMessage());
            }
        });
    }

    @OnClick(R.id.rl_recharge)
    public void recharge() {
        if (ClickUtils.isValidClick()) {
            RechargeActivity.start(this, ysCoin);
        }
    }

    @OnClick(R.id.rl_cash)
    public void cash() {
        if (ClickUtils.isValidClick())
            BrowserActivity.start(this, "https://api.writer-app.example/static/with_draw");
    }

    @OnClick(R.id.tv_wallet_tips)
    public void tips() {
        BrowserActivity.start(this, "http://api.writer-app.example/static/income_tips");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initViews repeats the request on every return to this
        // screen.
        loadWallet();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet_record, menu);
        // The wallet-record menu is inflated before the superclass adds its own items.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_record:
                WalletRecordActivity.start(this);
                break;
        }
        // The superclass still sees every item, including menu_record after it opens the record
        // screen.
        return super.onOptionsItemSelected(item);
    }
}
