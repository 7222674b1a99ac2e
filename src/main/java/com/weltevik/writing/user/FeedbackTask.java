/*
 * Serializes a FeedbackReq once when constructed and posts that string to user/feedback each time
 * call() runs, returning HttpResult<Object>.
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.FeedbackReq;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

/**
 * 提交意见反馈
 */
public class FeedbackTask extends ApiCall<HttpResult<Object>> {
    private String body;

    public FeedbackTask(FeedbackReq req) {
        // Changes made to req after this line are not sent.
        this.body = PaymentUtils.buildRequestString(req, 1);
    }

    @Override
    protected Observable<HttpResult<Object>> call() {
        return createService(UserApi.class).submitFeedback(toRequestBody(body));
    }
}
