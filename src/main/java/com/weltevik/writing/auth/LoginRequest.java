/*
 * Logs in by posting the serialized LoginReq to auth/login and yields LoginData. The body string
 * is fixed at construction.
 */
package com.weltevik.writing.auth;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.LoginReq;
import com.weltevik.writing.bean.resp.LoginData;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

public class LoginRequest extends ApiCall<HttpResult<LoginData>> {
	/**
	 * The empty initial value is never sent, because the constructor always replaces it with the
	 * built string.
	 */
	private String body = "";

	public LoginRequest(LoginReq req) {
		body = PaymentUtils.buildRequestString(req, 1);
	}

	@Override
	protected Observable<HttpResult<LoginData>> call() {
		return ((AuthService) createService(AuthService.class)).login(toRequestBody(body));
	}
}
