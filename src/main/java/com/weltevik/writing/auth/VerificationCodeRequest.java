/*
 * Requests a verification message by posting the serialized VCodeReq to auth/sendMessage. The
 * result data arrives as a plain String.
 */
package com.weltevik.writing.auth;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.VCodeReq;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

public class VerificationCodeRequest extends ApiCall<HttpResult<String>> {
	private String body;

	public VerificationCodeRequest(VCodeReq req) {
		// Serialized at construction, so later changes to req are not sent.
		body = PaymentUtils.buildRequestString(req, 1);
	}

	@Override
	protected Observable<HttpResult<String>> call() {
		return ((AuthService) createService(AuthService.class)).sendMessage(toRequestBody(body));
	}
}
