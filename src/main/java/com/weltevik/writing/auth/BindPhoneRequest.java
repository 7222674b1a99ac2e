/*
 * Posts a phone-binding request to auth/bindPhone, with untyped Object data. The body string is
 * built once, at construction, and wrapped on each call.
 */
package com.weltevik.writing.auth;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.BindPhoneReq;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

public class BindPhoneRequest extends ApiCall<HttpResult<Object>> {
	private String body;

	public BindPhoneRequest(BindPhoneReq req) {
		// Later changes to req have no effect, because the serialized string is what gets sent.
		body = PaymentUtils.buildRequestString(req, 1);
	}

	@Override
	protected Observable<HttpResult<Object>> call() {
		return ((AuthService) createService(AuthService.class)).bindPhone(toRequestBody(body));
	}
}
