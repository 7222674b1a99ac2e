/*
 * Fetches a user's published posts from user/publishPostList, using offset-based paging.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimplePostListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class UserPostListRequest extends ApiCall<HttpResult<SimplePostListData>> {
	private long uid;
	private int offset;
	private int limit;
	private String token;

	public UserPostListRequest(int offset, int limit) {
		// Delegates with uid 0, so this form sends uid=0.
		this(0L, offset, limit);
	}

	public UserPostListRequest(long uid, int offset, int limit) {
		this.offset = offset;
		this.limit = limit;
		this.uid = uid;
		// The token is captured at construction, so it is the one current when the request was
		// built, not when it runs.
		token = UserPrefs.getUserToken();
	}

	@Override
	protected Observable<HttpResult<SimplePostListData>> call() {
		return ((ForumService) createService(ForumService.class)).getUserPosts(
				token , uid, offset, limit);
	}
}
