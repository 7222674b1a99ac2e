/*
 * Registers an account by posting the serialized RegisterReq to auth/register. The result is typed
 * as RegisterData, not the LoginData that the login-style calls return.
 */
package com.weltevik.writing.auth;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.RegisterReq;
import com.weltevik.writing.bean.resp.RegisterData;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

public class RegisterRequest extends ApiCall<HttpResult<RegisterData>> {
	private String body;

	public RegisterRequest(RegisterReq req) {
		// Serialized here, so the body reflects req as it was at construction.
		body = PaymentUtils.buildRequestString(req, 1);
	}

	@Override
	protected Observable<HttpResult<RegisterData>> call() {
		return ((AuthService) createService(AuthService.class)).register(toRequestBody(body));
	}
}
