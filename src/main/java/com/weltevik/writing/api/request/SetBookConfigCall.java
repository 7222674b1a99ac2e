/*
 * Saves a book's configuration: the request object is encoded to a string once in the constructor
 * and converted to a body when call() posts it.
 */
package com.weltevik.writing.api.request;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.BookConfigReq;
import com.weltevik.writing.bean.resp.BookConfigData;

import rx.Observable;

public class SetBookConfigCall extends ApiCall<HttpResult<BookConfigData>> {

    private String encodedRequest;

    public SetBookConfigCall(BookConfigReq request) {
        // Encoding at construction means later edits to the BookConfigReq are not sent.
        encodedRequest = PaymentUtils.buildRequestString(request, 1);
    }

    @Override
    protected Observable<HttpResult<BookConfigData>> call() {
        return createService(BookService.class).setBookConfig(toRequestBody(encodedRequest));
    }
}
