package com.weltevik.writing.payment.platform;

import com.weltevik.writing.bean.support.WXLoginResult;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Trades the code from a WeChat login for an access token, openid and unionid.
 */
public class WxAccessTokenCall extends ApiCall<WXLoginResult> {

    private String code;

    public WxAccessTokenCall(String code) {
        this.code = code;
    }

    @Override
    protected Observable<WXLoginResult> call() {
        return createService(PlatformApi.class).getWxAccessToken("YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET", code, "authorization_code");
    }
}
