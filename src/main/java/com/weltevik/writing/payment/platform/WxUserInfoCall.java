/*
 * Wraps one profile request: each time call() runs, the token and openid given at construction are
 * sent as query parameters to the sns/userinfo endpoint.
 */
package com.weltevik.writing.payment.platform;

import com.weltevik.writing.bean.support.WXLoginResult;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Loads the WeChat profile (nickname, headimgurl) of a logged-in user.
 */
public class WxUserInfoCall extends ApiCall<WXLoginResult> {

    private String accessToken;
    private String openid;

    public WxUserInfoCall(String accessToken, String openid) {
        this.accessToken = accessToken;
        this.openid = openid;
    }

    @Override
    protected Observable<WXLoginResult> call() {
        return createService(PlatformApi.class).getWxUserInfo(accessToken, openid);
    }
}
