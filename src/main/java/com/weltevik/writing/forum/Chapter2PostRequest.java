/*
 * Publishes an author post by posting the serialized Chapter2PostReq to author/posts. This is a
 * different endpoint from the ordinary posts/postPost.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.Chapter2PostReq;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

public class Chapter2PostRequest extends ApiCall<HttpResult<Object>> {
	private String body;

	public Chapter2PostRequest(Chapter2PostReq req) {
		// The body is built once, so later changes to req are not sent.
		body = PaymentUtils.buildRequestString(req, 1);
	}

	@Override
	protected Observable<HttpResult<Object>> call() {
		return ((ForumService) createService(ForumService.class)).publishAuthorPost(toRequestBody(body));
	}
}
