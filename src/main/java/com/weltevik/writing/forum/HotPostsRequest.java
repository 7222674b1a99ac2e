/*
 * Fetches hot posts from posts/hotTopic, using offset-based paging.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimplePostListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class HotPostsRequest extends ApiCall<HttpResult<SimplePostListData>> {
	private int offset;
	private int limit;

	public HotPostsRequest(int offset, int limit) {
		this.offset = offset;
		this.limit = limit;
	}

	@Override
	protected Observable<HttpResult<SimplePostListData>> call() {
		// The arguments follow the interface order (offset, limit, token). The token is read at
		// call time.
		return ((ForumService) createService(ForumService.class)).getHotPosts(
				offset, limit, UserPrefs.getUserToken());
	}
}
