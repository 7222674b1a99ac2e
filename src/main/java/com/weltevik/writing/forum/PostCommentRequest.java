/*
 * Posts a comment: the post id goes into the URL path and the serialized request goes in the body.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.PostCommentReq;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

public class PostCommentRequest extends ApiCall<HttpResult<Object>> {
	private String body;
	private long postId;

	public PostCommentRequest(PostCommentReq request) {
		// Both values are taken at construction, so later changes to the request object are not
		// sent.
		body = PaymentUtils.buildRequestString(request, 1);
		// The path needs the id on its own, separate from the body string.
		postId = request.postId;
	}

	@Override
	protected Observable<HttpResult<Object>> call() {
		return ((ForumService) createService(ForumService.class)).postComment(postId, toRequestBody(body));
	}
}
