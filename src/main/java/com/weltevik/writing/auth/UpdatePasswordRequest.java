/*
 * Changes the password by posting the serialized UpdatePwdReq to auth/updatePassword. It yields
 * LoginData, the same data type as login.
 */
package com.weltevik.writing.auth;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.UpdatePwdReq;
import com.weltevik.writing.bean.resp.LoginData;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

public class UpdatePasswordRequest extends ApiCall<HttpResult<LoginData>> {
	/**
	 * The empty default is always overwritten by the constructor before call can run.
	 */
	private String body = "";

	public UpdatePasswordRequest(UpdatePwdReq req) {
		body = PaymentUtils.buildRequestString(req, 1);
	}

	@Override
	protected Observable<HttpResult<LoginData>> call() {
		return ((AuthService) createService(AuthService.class)).updatePassword(toRequestBody(body));
	}
}
