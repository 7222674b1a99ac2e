/*
 * Serializes an EditSignatureReq in the constructor and posts the resulting string to
 * user/editSignature on each call().
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.EditSignatureReq;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

/**
 * 编辑个性签名
 */
public class EditSignatureTask extends ApiCall<HttpResult<String>> {
    /**
     * This field is public and read at call() time, so replacing it after construction changes
     * what gets posted.
     */
    public String body;

    public EditSignatureTask(EditSignatureReq request) {
        this.body = PaymentUtils.buildRequestString(request, 1);
    }

    @Override
    protected Observable<HttpResult<String>> call() {
        return createService(UserApi.class).editSignature(toRequestBody(body));
    }
}
