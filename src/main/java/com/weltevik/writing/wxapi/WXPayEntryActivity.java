package com.weltevik.writing.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltevik.writing.App;
import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.pay.PayConfig;

/**
 * WeChat opens this screen with the pay result. It posts FlagHolderE (true = paid) for
 * RechargeActivity and closes.
 */
public class WXPayEntryActivity extends BaseAppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        // No layout: the screen closes as soon as the result is handled.
        tintStatusBar = false;
        return 0;
    }

    @Override
    protected void initViews() {
        wxApi = WXAPIFactory.createWXAPI(App.getContext(), PayConfig.WX_APP_ID);
        wxApi.registerApp(PayConfig.WX_APP_ID);

        // An intent that is not WeChat's has nothing to handle.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp != null && resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 0 paid; -1 error; -2 cancelled by the user
            EventBusHelper.postFlag(resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }
}
