/*
 * Posts a push-binding request to auth/bindMiPush. The request object is serialized to a string in
 * the constructor, and call wraps that string as the body.
 */
package com.weltevik.writing.auth;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.BindMiPushReq;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

public class BindMiPushRequest extends ApiCall<HttpResult<Object>> {
	private String body;

	public BindMiPushRequest(BindMiPushReq req) {
		// Changes made to req after construction are not sent, because only the string built here
		// is kept.
		body = PaymentUtils.buildRequestString(req, 1);
	}

	@Override
	protected Observable<HttpResult<Object>> call() {
		return ((AuthService) createService(AuthService.class)).bindMiPush(toRequestBody(body));
	}
}
