/*
 * Runs one of two forum calls that both yield PressedData, chosen by replyMode.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.PressedReq;
import com.weltevik.writing.bean.resp.PressedData;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

public class PressedRequest extends ApiCall<HttpResult<PressedData>> {
	/**
	 * The request object itself is kept, not a string, so changes made to it before call runs are
	 * sent.
	 */
	private PressedReq request;
	private boolean replyMode;

	public PressedRequest(PressedReq request, boolean replyMode) {
		this.request = request;
		this.replyMode = replyMode;
	}

	@Override
	protected Observable<HttpResult<PressedData>> call() {
		// With replyMode false, the whole request is serialized at call time and posted to
		// user/barApply.
		if (!replyMode) {
			String body = PaymentUtils.buildRequestString(request, 1);
			return ((ForumService) createService(ForumService.class)).applyBar(toRequestBody(body));
		}
		// With replyMode true, only author_id and token are read from the request and sent as
		// query values to user/isReply.
		return ((ForumService) createService(ForumService.class)).isReply(request.author_id, request.token);
	}
}
