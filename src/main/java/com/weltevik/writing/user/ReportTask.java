/*
 * Serializes a ReportReq once in the constructor and posts that string to user/report whenever
 * call() runs, returning HttpResult<Object>.
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.ReportReq;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

/**
 * 举报反馈
 */
public class ReportTask extends ApiCall<HttpResult<Object>> {

    private String body;

    public ReportTask(ReportReq req) {
        // Every request-building task in these files passes the same second argument, 1.
        this.body = PaymentUtils.buildRequestString(req, 1);
    }

    @Override
    protected Observable<HttpResult<Object>> call() {
        return createService(UserApi.class).submitReport(toRequestBody(body));
    }
}
