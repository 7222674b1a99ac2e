/*
 * Removes a third-party link by posting the serialized ThirdUnbindReq to auth/thirdUnbind, with
 * untyped Object data. The body string is built once.
 */
package com.weltevik.writing.auth;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.ThirdUnbindReq;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

public class ThirdUnbindRequest extends ApiCall<HttpResult<Object>> {
	private String body;

	public ThirdUnbindRequest(ThirdUnbindReq req) {
		// The request is turned into a string at construction, so later changes to req are not
		// sent.
		body = PaymentUtils.buildRequestString(req, 1);
	}

	@Override
	protected Observable<HttpResult<Object>> call() {
		return ((AuthService) createService(AuthService.class)).thirdUnbind(toRequestBody(body));
	}
}
