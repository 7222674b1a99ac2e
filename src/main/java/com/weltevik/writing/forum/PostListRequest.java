/*
 * Fetches a page of posts in one bar from posts/postsList, using offset-based paging, a post type
 * and an ordering string.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimplePostListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class PostListRequest extends ApiCall<HttpResult<SimplePostListData>> {
	private String barNum;
	private int postType;
	private int offset;
	private int limit;
	private String orderBy;
	private String token;

	/**
	 * barId is stored as barNum and orderType as orderBy, matching the query names that are sent.
	 */
	public PostListRequest(String barId, int postType, int offset, int limit, String orderType) {
		this.barNum = barId;
		this.postType = postType;
		this.offset = offset;
		this.limit = limit;
		this.orderBy = orderType;
		// The token is read at construction, so the request keeps the token that was current when
		// it was built.
		token = UserPrefs.getUserToken();
	}

	@Override
	protected Observable<HttpResult<SimplePostListData>> call() {
		// The argument order must match getPosts: bar, type, offset, limit, ordering, token.
		return ((ForumService) createService(ForumService.class)).getPosts(barNum, postType,
				offset, limit, orderBy, token);
	}
}
