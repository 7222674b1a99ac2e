/*
 * Lists the bars a user follows, from user/followBar, sending the token and a uid as query values.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class FollowedBarsRequest extends ApiCall<HttpResult<SimpleBarListData>> {
	private long uid;

	public FollowedBarsRequest() {
		// The no-argument form sends uid=0.
		uid = 0L;
	}

	public FollowedBarsRequest(long uid) {
		this.uid = uid;
	}

	@Override
	protected Observable<HttpResult<SimpleBarListData>> call() {
		// The token is fetched when call runs, not when the request is built.
		return ((ForumService) createService(ForumService.class)).getFollowedBars(UserPrefs.getUserToken(), uid);
	}
}
