/*
 * Requests a page of received replies from user/messageReply. Offset and limit are fixed at
 * construction, while the token is looked up inside call().
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.MessageReplyListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * 我收到的回复列表
 */
public class MessageReplyListTask extends ApiCall<HttpResult<MessageReplyListData>> {
    private int offset;
    private int limit;

    public MessageReplyListTask(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected Observable<HttpResult<MessageReplyListData>> call() {
        // The arguments follow the order of UserApi.getMessageReplyList: token, offset, limit.
        return createService(UserApi.class).getMessageReplyList(UserPrefs.getUserToken(),
                offset, limit);
    }
}
