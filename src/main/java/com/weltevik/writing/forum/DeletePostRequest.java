/*
 * Deletes a post through a POST to posts/deletePost that carries no body, only the post id and the
 * token as query values.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class DeletePostRequest extends ApiCall<HttpResult<Object>> {
	private long postId;

	public DeletePostRequest(long postId) {
		this.postId = postId;
	}

	@Override
	protected Observable<HttpResult<Object>> call() {
		// The token is read at call time, so it is the one current when the request runs.
		return ((ForumService) createService(ForumService.class)).deletePost(postId, UserPrefs.getUserToken());
	}
}
