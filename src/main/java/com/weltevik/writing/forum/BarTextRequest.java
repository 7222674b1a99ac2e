/*
 * Fetches one bar's text from bar/barText as SimpleBarData, using the bar number and the user
 * token.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class BarTextRequest extends ApiCall<HttpResult<SimpleBarData>> {
	private String barNum;
	private String token;

	public BarTextRequest(String barNum) {
		this.barNum = barNum;
		// The token is read once here rather than in call, so the request keeps the token that was
		// current when it was built.
		token = UserPrefs.getUserToken();
	}

	@Override
	protected Observable<HttpResult<SimpleBarData>> call() {
		return ((ForumService) createService(ForumService.class)).getBarText(token, barNum);
	}
}
