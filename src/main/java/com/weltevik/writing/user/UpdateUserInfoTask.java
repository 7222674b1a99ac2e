/*
 * Serializes an UpdateUserInfoReq in the constructor and posts that string to user/updateInfo on
 * each call(), returning HttpResult<String>.
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.UpdateUserInfoReq;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

/**
 * 编辑个人基本信息
 */
public class UpdateUserInfoTask extends ApiCall<HttpResult<String>> {
    private String body = "";

    public UpdateUserInfoTask(UpdateUserInfoReq req) {
        // This runs once per task, so edits made to req afterwards are not sent.
        this.body = PaymentUtils.buildRequestString(req, 1);
    }

    @Override
    protected Observable<HttpResult<String>> call() {
        return createService(UserApi.class).updateInfo(toRequestBody(body));
    }
}
