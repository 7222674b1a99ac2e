/*
 * Logs in with a third-party account by posting the serialized ThirdLoginReq to auth/thirdLogin.
 * It yields the same LoginData type as the ordinary login.
 */
package com.weltevik.writing.auth;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.ThirdLoginReq;
import com.weltevik.writing.bean.resp.LoginData;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

public class ThirdLoginRequest extends ApiCall<HttpResult<LoginData>> {
	private String body;

	public ThirdLoginRequest(ThirdLoginReq req) {
		// The body is built once, so later edits to req are ignored.
		body = PaymentUtils.buildRequestString(req, 1);
	}

	@Override
	protected Observable<HttpResult<LoginData>> call() {
		return ((AuthService) createService(AuthService.class)).thirdLogin(toRequestBody(body));
	}
}
