/*
 * Asks whether an author has a bar, using a GET to author/{author_id}/hasBar that yields
 * AuthorHasBarData.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.AuthorHasBarData;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class AuthorHasBarRequest extends ApiCall<HttpResult<AuthorHasBarData>> {
	private long authorId;

	public AuthorHasBarRequest(long authorId) {
		this.authorId = authorId;
	}

	@Override
	protected Observable<HttpResult<AuthorHasBarData>> call() {
		// authorId is put into the URL path rather than the query, and no user token is sent.
		return ((ForumService) createService(ForumService.class)).getAuthorHasBar(authorId);
	}
}
