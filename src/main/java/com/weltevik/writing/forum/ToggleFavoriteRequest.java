/*
 * Toggles a post's favorite state through a POST to posts/{postsId}/toggleFavorite that carries no
 * body.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class ToggleFavoriteRequest extends ApiCall<HttpResult<Object>> {
	private long postId;
	private int type;

	public ToggleFavoriteRequest(long postId, int type) {
		this.postId = postId;
		this.type = type;
	}

	@Override
	protected Observable<HttpResult<Object>> call() {
		// The token is read when call runs. type is passed through unchanged.
		return ((ForumService) createService(ForumService.class)).
				toggleFavorite(postId, UserPrefs.getUserToken(), type);
	}
}
