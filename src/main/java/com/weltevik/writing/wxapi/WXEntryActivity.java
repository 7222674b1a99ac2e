/*
 * Receives WeChat SDK callbacks and turns a successful login into a posted event. initViews
 * creates and registers the API, then hands it the launch intent, which dispatches to onReq or
 * onResp. For an approved login, the returned code is exchanged for an access token, and flatMap
 * then fetches the user info. The unionId field, set during that step, is read when the nickname
 * and avatar URL are posted, so the two steps share state and must run in that order.
 */
package com.weltevik.writing.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltevik.writing.App;
import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.bean.support.WXLoginResult;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.payment.platform.WxAccessTokenCall;
import com.weltevik.writing.payment.platform.WxUserInfoCall;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;

public class WXEntryActivity extends BaseAppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        tintStatusBar = false;
        return 0;
    }

    @Override
    protected void initViews() {

        wxApi = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are not handled, and the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp == null) {
            finish();
            return;
        }

        // Only ERR_OK continues; cancellation, denial and other codes fall to default and close
        // the screen.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // A share's answer comes here too; only a login answer goes on.
                if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
                    finish();
                    break;
                }
                SendAuth.Resp r = (SendAuth.Resp) resp;
                final String code = r.code;

                // The token call emits a WXLoginResult whose unionid, access_token and openid feed
                // the user info call through LoginResultFunc.
                new WxAccessTokenCall(code).bind(this).request()
                        .flatMap(LoginResultFunc.of(this))
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.error(e.toString());
                                ToastUtils.showShort("登录失败，请重试");
                                finish();
                            }

                            @Override
                            public void onNext(Object o) {
                                onLoginSuccess((WXLoginResult) o);
                            }

                            public void onLoginSuccess(WXLoginResult result) {
                                Logger.debug(result.toString());
                                // unionId comes from the field set in fetchUserInfo, which runs in
                                // the flatMap step before this onNext, while nickname and avatar
                                // URL come from the user info result.
                                EventBusHelper.postTriple(unionId, result.nickname, result.headimgurl);
                                finish();
                            }
                        });
                break;
            default:
                finish();
                break;
        }
    }

    private String unionId;

    Observable fetchUserInfo(WXLoginResult result) {
        // Kept in a field because the user info response is handled in a separate callback, and it
        // must be set before the chained request emits.
        unionId = result.unionid;
        return new WxUserInfoCall(result.access_token, result.openid).bind(this).request();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the redelivered intent before the SDK parses it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }
}
