/*
 * Fetches comments on a post from posts/postComment, using offset-based paging. No user token is
 * sent.
 */
package com.weltevik.writing.forum;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimpleReplyListData;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class PostCommentListRequest extends ApiCall<HttpResult<SimpleReplyListData>> {
	private long postId;
	private int type;
	private int offset;
	private int limit;

	public PostCommentListRequest(long postId, int type, int offset, int limit) {
		this.postId = postId;
		this.type = type;
		this.offset = offset;
		this.limit = limit;
	}

	@Override
	protected Observable<HttpResult<SimpleReplyListData>> call() {
		// postId goes out as the query value postsId. type, offset and limit are passed through
		// unchanged.
		return ((ForumService) createService(ForumService.class)).getPostComments(postId, type, offset, limit);
	}
}
