/*
 * Fetches a page of hot bars from bars/hotBars, using page-based paging and the user token.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class HotBarsRequest extends ApiCall<HttpResult<SimpleBarListData>> {
	private int page;
	private int limit;

	public HotBarsRequest(int page, int limit) {
		this.page = page;
		this.limit = limit;
	}

	@Override
	protected Observable<HttpResult<SimpleBarListData>> call() {
		// The token is read when call runs, so a token change between construction and execution
		// is picked up.
		return ((ForumService) createService(ForumService.class)).getHotBars(UserPrefs.getUserToken(), page, limit);
	}
}
