/*
 * Requests a page of like messages from user/messageLike using the stored offset and limit, with
 * the token read from UserPrefs when call() runs.
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.MessageLikeListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * 消息点赞列表
 */
public class MessageLikeListTask extends ApiCall<HttpResult<MessageLikeListData>> {

    private int offset;
    private int limit;

    public MessageLikeListTask(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected Observable<HttpResult<MessageLikeListData>> call() {
        // For offset 20 and limit 10, the query becomes token=…&offset=20&limit=10.
        return createService(UserApi.class).getMessageLikeList(UserPrefs.getUserToken(),
                offset, limit);
    }
}
