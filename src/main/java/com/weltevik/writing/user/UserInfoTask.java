/*
 * Fetches profile data through one of two UserApi endpoints, chosen in call() from the uid copied
 * out of the request at construction.
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.UserInfoReq;
import com.weltevik.writing.bean.resp.UserInfoData;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

/**
 * 他人资料或自己资料
 */
public class UserInfoTask extends ApiCall<HttpResult<UserInfoData>> {
    private String body;
    private long uid;
    private String token;

    public UserInfoTask(UserInfoReq req) {
        this.body = PaymentUtils.buildRequestString(req, 1);
        // uid and token are copied from req here, so req must not be null.
        this.uid = req.uid;
        this.token = req.token;
    }

    @Override
    protected Observable<HttpResult<UserInfoData>> call() {
        // A uid of 0 or below posts the serialized request to user/information; a uid of 15, say,
        // sends GET user/otherInformation?token=…&uid=15.
        if (uid < 1) {
            return createService(UserApi.class).getUserInfo(toRequestBody(body));
        } else {
            return createService(UserApi.class).getOtherUserInfo(token, uid);
        }
    }
}
