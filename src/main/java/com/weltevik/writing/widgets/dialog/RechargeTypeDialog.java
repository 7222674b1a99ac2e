/*
 * Lets the user pick one of two payment rows for a recharge amount and confirm. The confirm tap
 * hands the amount to onAlipayConfirm or onWechatConfirm, which do nothing here and are meant for
 * subclasses to override. selectedPay and the rows' selected states change together in onClick,
 * starting on the alipay row. The constructor formats the amount into the header after the base
 * class has set up the views.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.RechargeAmountData;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.NumberUtils;
import com.weltevik.writing.widgets.dialog.base.BaseDialog;

public class RechargeTypeDialog extends BaseDialog implements View.OnClickListener {
    private TextView amountView;
    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;
    /**
     * 0 means the rl_recharge_alipay row and 1 means rl_recharge_wechat_pay. Its initializer runs
     * after super returns, so it must agree with the alipay row that initViews marks selected.
     */
    private int selectedPay = 0;
    private RechargeAmountData.Amount amount;

    public RechargeTypeDialog(Activity activity, RechargeAmountData.Amount amount) {
        super(activity);

        this.amount = amount;
        // NumberUtils.format(amount.amount, 2) is inserted into the recharge_need_amount string.
        // amountView is assigned in initViews during super, so this line must come after it.
        String txt = String.format(activity.getString(R.string.recharge_need_amount), NumberUtils.format(amount
                .amount, 2));
        amountView.setText(txt);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_recharge_type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        amountView = (TextView) findView(R.id.tv_recharge_amount);

        alipayLayout = (RelativeLayout) findView(R.id.rl_recharge_alipay);
        alipayLayout.setOnClickListener(this);
        alipayLayout.setSelected(true);

        wechatLayout = (RelativeLayout) findView(R.id.rl_recharge_wechat_pay);
        wechatLayout.setOnClickListener(this);

        findView(R.id.tv_recharge_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_recharge_alipay:
                selectedPay = 0;
                alipayLayout.setSelected(true);
                wechatLayout.setSelected(false);
                break;
            case R.id.rl_recharge_wechat_pay:
                selectedPay = 1;
                alipayLayout.setSelected(false);
                wechatLayout.setSelected(true);
                break;
            case R.id.tv_recharge_confirm:
                // Any value other than 0 takes the second path; only the two values set above ever
                // occur.
                if (selectedPay == 0) {
                    onAlipayConfirm(amount);
                } else {
                    onWechatConfirm(amount);
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();

        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The same width rule as the other dialogs: the screen width less dp2px(70), for
            // example 1080 minus 210 gives 870 pixels.
            lp.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(70);
            dialog.getWindow().setAttributes(lp);
        }
    }

    protected void onAlipayConfirm(RechargeAmountData.Amount amount) {

    }

    protected void onWechatConfirm(RechargeAmountData.Amount amount) {

    }
}
