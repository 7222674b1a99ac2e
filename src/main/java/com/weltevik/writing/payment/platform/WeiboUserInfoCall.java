package com.weltevik.writing.payment.platform;

import com.weltevik.writing.bean.support.WBUserInfo;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Loads the Weibo profile (name, profile_image_url) of the user with this token and uid.
 */
public class WeiboUserInfoCall extends ApiCall<WBUserInfo> {

    private String token;
    private String uid;

    public WeiboUserInfoCall(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }

    @Override
    protected Observable<WBUserInfo> call() {
        return createService(PlatformApi.class).getWeiboUserInfo(token, uid);
    }
}
