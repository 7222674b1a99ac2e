/*
 * Fetches one post's details from posts/postsDetails, which sends the versioned Accept header
 * declared on the interface.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class PostDetailRequest extends ApiCall<HttpResult<SimplePostData>> {
	private long postId;
	private String token;

	public PostDetailRequest(long postId) {
		this.postId = postId;
		// The token is captured at construction rather than when call runs.
		token = UserPrefs.getUserToken();
	}

	@Override
	protected Observable<HttpResult<SimplePostData>> call() {
		return ((ForumService) createService(ForumService.class)).
				getPostDetails(postId, token);
	}
}
