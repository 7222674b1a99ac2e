/*
 * Fetches a page of bars, choosing between the official-bar and author-bar listings by a type
 * flag. Both listings use page-based paging.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class BarListRequest extends ApiCall<HttpResult<SimpleBarListData>> {
	private int type;
	private int page;
	private int limit;

	public BarListRequest(int type, int page, int limit) {
		this.type = type;
		this.page = page;
		this.limit = limit;
	}

	@Override
	protected Observable<HttpResult<SimpleBarListData>> call() {
		// Only type 0 selects bars/officialBars; any other value, such as 1 or -1, selects
		// bars/authorBars. The token is read when call runs, not when the request is built.
		return type == 0 ? ((ForumService) createService(ForumService.class)).getOfficialBars(
				UserPrefs.getUserToken(), page, limit)
				: ((ForumService) createService(ForumService.class)).getAuthorBars(
						UserPrefs.getUserToken(), page, limit);
	}
}
