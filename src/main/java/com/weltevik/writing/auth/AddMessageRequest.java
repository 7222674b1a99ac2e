/*
 * Sends a registration-info request to auth/addMessage and yields LoginData. The request object is
 * turned into a string once, in the constructor, and call wraps that string as the POST body.
 */
package com.weltevik.writing.auth;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.RegInfoReq;
import com.weltevik.writing.bean.resp.LoginData;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

public class AddMessageRequest extends ApiCall<HttpResult<LoginData>> {
	public String body;

	public AddMessageRequest(RegInfoReq req) {
		super();
		// Because body keeps the string built here, later changes to req are not sent.
		body = PaymentUtils.buildRequestString(req, 1);
	}

	@Override
	protected Observable<HttpResult<LoginData>> call() {
		return ((AuthService) createService(AuthService.class)).addMessage(toRequestBody(body));
	}
}
