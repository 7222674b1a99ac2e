/*
 * Asks user/newMessageCount for counts of new messages, sending three stored times and the token.
 * All four values are read in the constructor, so the request reflects the moment the task was
 * built.
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.MessageCountData;
import com.weltevik.writing.local.NotifyTimes;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * 查询新消息数量
 */
public class NewMessageCountTask extends ApiCall<HttpResult<MessageCountData>> {

    private long lastCommentTime;
    private long lastLikeTime;
    private long lastFansTime;
    private String token;

    public NewMessageCountTask() {
        // A fresh NotifyTimes is created just to read the three stored times. They are copied into
        // longs here and are not read again later.
        NotifyTimes notifyTimes = new NotifyTimes();
        this.lastCommentTime = notifyTimes.getLastCommentTime();
        this.lastLikeTime = notifyTimes.getLastLikeTime();
        this.lastFansTime = notifyTimes.getLastFansTime();
        this.token = UserPrefs.getUserToken();
    }

    @Override
    protected Observable<HttpResult<MessageCountData>> call() {
        return createService(UserApi.class).getNewMessageCount(lastCommentTime,
                lastLikeTime, lastFansTime, token);
    }
}
