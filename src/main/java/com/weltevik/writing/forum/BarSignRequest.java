/*
 * Fetches the sign data of one bar from bar/barSign, sending the user token and the bar number as
 * query values.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.BarSignData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class BarSignRequest extends ApiCall<HttpResult<BarSignData>> {
	private String barNum;
	private String token;

	public BarSignRequest(String barNum) {
		this.barNum = barNum;
		// The token is captured at construction, so a call made after the stored token changes
		// still sends the old one.
		token = UserPrefs.getUserToken();
	}

	@Override
	protected Observable<HttpResult<BarSignData>> call() {
		return ((ForumService) createService(ForumService.class)).getBarSign(token, barNum);
	}
}
