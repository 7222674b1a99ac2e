/*
 * Creates a book: the constructor encodes the upload request to a string and logs it. call() then
 * wraps that string in a request body and posts it to the create-book endpoint.
 */
package com.weltevik.writing.api.request;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.UploadBookReq;
import com.weltevik.writing.bean.resp.UploadBookData;
import com.weltevik.writing.util.Logger;

import rx.Observable;

public class UploadBookCall extends ApiCall<HttpResult<UploadBookData>> {

    /**
     * The empty default is replaced in the constructor, so call() sees the encoded string.
     */
    private String encodedRequest = "";

    public UploadBookCall(UploadBookReq req) {
        encodedRequest = PaymentUtils.buildRequestString(req, 1);
        // The full encoded request is written to the log each time this class is constructed.
        Logger.log(encodedRequest);
    }

    @Override
    protected Observable<HttpResult<UploadBookData>> call() {
        return createService(BookService.class).createBook(toRequestBody(encodedRequest));
    }
}
