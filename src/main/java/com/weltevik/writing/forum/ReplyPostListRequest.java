/*
 * Fetches the user's replies from user/replyPostList, using offset-based paging.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimpleReplyListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class ReplyPostListRequest extends ApiCall<HttpResult<SimpleReplyListData>> {
	private int offset;
	private int limit;
	private String token;

	public ReplyPostListRequest(int offset, int limit) {
		this.offset = offset;
		this.limit = limit;
		// The token is captured at construction rather than at call time, so a call made after the
		// stored token changes still sends the old one.
		token = UserPrefs.getUserToken();
	}

	@Override
	protected Observable<HttpResult<SimpleReplyListData>> call() {
		return ((ForumService) createService(ForumService.class)).getReplyPosts(token, offset, limit);
	}
}
