/*
 * Recharge screen: shows the balance passed to start, loads purchasable amounts through
 * RechargePresenter into a three-column grid, and on a tap opens a dialog to pay by Alipay or
 * WeChat. The activity is the presenter's callback, so amounts, signed Alipay orders, WeChat
 * prepay results and errors return through the overridden callback methods. A loading indicator is
 * shown before each presenter request and cleared by the matching success or error callback, or
 * for WeChat by the FlagHolderE event.
 */
package com.weltevik.writing.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.base.BasePayActivity;
import com.weltevik.writing.bean.resp.RechargeAmountData;
import com.weltevik.writing.bean.support.UnifiedOrderResult;
import com.weltevik.writing.callback.RechargeCallback;
import com.weltevik.writing.event.message.FlagHolderE;
import com.weltevik.writing.pay.PayConfig;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.RechargeAmountAdapter;
import com.weltevik.writing.ui.common.BrowserActivity;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.HashUtil;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.share.PayResult;
import com.weltevik.writing.widgets.dialog.RechargeTypeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BasePayActivity implements RechargeCallback.Callback {

    /**
     * The adapter shares this list by reference, so it is refilled in place and never replaced.
     */
    private List<RechargeAmountData.Amount> amounts = new ArrayList<>();

    private RechargePresenter presenter;

    private RechargeAmountAdapter adapter;

    @BindView(R.id.tv_ysb_count)
    TextView mTvYsbCount;
    @BindView(R.id.rv_recharge_amount)
    RecyclerView mRvAmounts;

    /**
     * val is stored under the "ysb" extra that initViews reads back, defaulting to 0 when the
     * extra is absent.
     */
    public static void start(Context context, int val) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("ysb", val);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_wallet_recharge;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mine_recharge);
    }

    @Override
    protected void initViews() {
        mRvAmounts.setLayoutManager(new GridLayoutManager(this, 3));
        mRvAmounts.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(1.0F), true));
        // adapter is assigned before loadAmounts runs, because onAmountsLoaded calls
        // notifyDataSetChanged on it.
        mRvAmounts.setAdapter(adapter = new RechargeAmountAdapter(this, amounts));
        adapter.setOnItemClickListener(AmountClickListener.create(this));

        mTvYsbCount.setText(String.valueOf(getIntent().getIntExtra("ysb", 0)));

        // The loading shown here is cleared by onAmountsLoaded or onError.
        showLoading();
        presenter = new RechargePresenter(this, this);
        presenter.loadAmounts();
    }

    void onAmountClicked(View v, int pos, RechargeAmountData.Amount amount) {
        showPayDialog(amount);
    }

    private void showPayDialog(RechargeAmountData.Amount amount) {
        // The dialog opens only when ClickUtils.isValidClick() returns true, and otherwise the tap
        // is ignored.
        if (ClickUtils.isValidClick()) {
            RechargeTypeDialog dialog = new RechargeTypeDialog(this, amount) {
                @Override
                protected void onAlipayConfirm(RechargeAmountData.Amount amount) {
                    super.onAlipayConfirm(amount);
                    // The dialog is dismissed before the request starts, and the loading shown
                    // next is cleared by onAlipayOrder or onError.
                    dismissDelayed();
                    RechargeActivity.this.showLoading();
                    RechargeActivity.this.presenter.payWithSignedOrder(amount);
                }

                @Override
                protected void onWechatConfirm(RechargeAmountData.Amount amount) {
                    super.onWechatConfirm(amount);
                    dismissDelayed();
                    // The checks run in order: the app is installed, then its API level reaches
                    // PAY_SUPPORTED_SDK_INT. If either fails, only a toast is shown and no loading
                    // or request starts.
                    final IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance(), PayConfig.WX_APP_ID);
                    api.registerApp(PayConfig.WX_APP_ID);
                    if (!api.isWXAppInstalled()) {
                        ToastUtils.showShort("\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u54e6~");
                    } else if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                        ToastUtils.showShort("\u60a8\u7684\u5fae\u4fe1\u7248\u672c\u6682\u4e0d\u652f\u6301\u54e6~");
                    } else {
                        // onWechatOrder does not clear this loading; it ends in wxpayResult or
                        // onError.
                        RechargeActivity.this.showLoading();
                        RechargeActivity.this.presenter.payWithPrepay(amount);
                    }
                }
            };
            dialog.show();
        }
    }

    /**
     * Receives FlagHolderE on the main thread through EventBus; a true flag finishes the screen,
     * and a false one only clears the loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxpayResult(FlagHolderE e) {
        Logger.log(Boolean.valueOf(e.flag));
        dismissLoading();
        if (e.flag) {
            finish();
        }
    }

    /**
     * BasePayActivity calls these Alipay hooks. Only success closes the screen, while pending and
     * failure leave it open.
     */
    @Override
    protected void onAlipayPending(PayResult payResult) {
        ToastUtils.showShort("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d");
    }

    @Override
    protected void onAlipayFailed(PayResult payResult) {
        ToastUtils.showShort("\u652f\u4ed8\u5931\u8d25");
    }

    @Override
    protected void onAlipaySuccess(PayResult payResult) {
        ToastUtils.showShort("\u652f\u4ed8\u6210\u529f");
        finish();
    }

    @Override
    public void onAmountsLoaded(RechargeAmountData amounts) {
        // The list is cleared first, so a null response or null list leaves an empty grid rather
        // than stale amounts.
        this.amounts.clear();
        if (amounts != null && amounts.list != null) {
            this.amounts.addAll(amounts.list);
        }
        adapter.notifyDataSetChanged();
        dismissLoading();
    }

    @Override
    public void onAlipayOrder(String sign) {
        startAlipayPay(sign);
        dismissLoading();
    }

    @Override
    public void onWechatOrder(UnifiedOrderResult result) {
        // Builds the WeChat pay call from the prepay id with a 32-character random nonce and a
        // timestamp in whole seconds; for example, 12,345,678 ms gives "12345".
        payWechat(
                PayConfig.WX_MCH_ID,
                result.prepay_id,
                HashUtil.randomString(32),
                "" + DateUtils.getNowGmt8Millis() / 1000L,
                "Sign=WXPay"
        );
    }

    @Override
    public void onError(String message) {
        // Every presenter request reports errors here, and the loading is always cleared before
        // the message is shown.
        dismissLoading();
        ToastUtils.showShort(message);
    }

    @OnClick(R.id.tv_recharge_tips)
    public void tips() {
        // Opens the recharge tips page at a fixed address in the in-app BrowserActivity.
        BrowserActivity.start(this, "http://api.recharge.example/static/tips");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
