/*
 * Publishes a post by posting the serialized PublishPostReq to posts/postPost, with untyped Object
 * data.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.PublishPostReq;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

public class PublishPostRequest extends ApiCall<HttpResult<Object>> {
	private String body;

	public PublishPostRequest(PublishPostReq req) {
		// The body string is built once, so later edits to req are ignored.
		body = PaymentUtils.buildRequestString(req, 1);
	}

	@Override
	protected Observable<HttpResult<Object>> call() {
		return ((ForumService) createService(ForumService.class)).publishPost(toRequestBody(body));
	}
}
