/*
 * Links a third-party account by posting the serialized ThirdBindReq to auth/thirdBind. The result
 * data is untyped Object, and the body is fixed at construction.
 */
package com.weltevik.writing.auth;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.ThirdBindReq;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

public class ThirdBindRequest extends ApiCall<HttpResult<Object>> {
	private String body;

	public ThirdBindRequest(ThirdBindReq req) {
		// Later edits to req are not reflected, because only the built string is kept.
		body = PaymentUtils.buildRequestString(req, 1);
	}

	@Override
	protected Observable<HttpResult<Object>> call() {
		return ((AuthService) createService(AuthService.class)).thirdBind(toRequestBody(body));
	}
}
