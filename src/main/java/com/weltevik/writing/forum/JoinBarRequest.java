/*
 * Joins a bar, or sends another join action, through a GET to bar/joinBar. type is passed through
 * unchanged.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class JoinBarRequest extends ApiCall<HttpResult<Object>> {
	private String barNum;
	private int type;
	private String token;

	public JoinBarRequest(String barNum, int type) {
		this.barNum = barNum;
		this.type = type;
		// The token is captured here, so a call made after the stored token changes still sends
		// the old one.
		token = UserPrefs.getUserToken();
	}

	@Override
	protected Observable<HttpResult<Object>> call() {
		return ((ForumService) createService(ForumService.class)).joinBar(token, barNum, type);
	}
}
