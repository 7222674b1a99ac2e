/*
 * Sends a GET to user/followUser carrying the token, the target followUid and a type value, all as
 * query parameters. The token is taken when the task is built.
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * 关注别人
 */
public class FollowUserTask extends ApiCall<HttpResult<Object>> {

    private long followUid;
    private String token;
    private int type;

    public FollowUserTask(long followUid, int type) {
        this.followUid = followUid;
        this.type = type;
        this.token = UserPrefs.getUserToken();
    }

    @Override
    protected Observable<HttpResult<Object>> call() {
        return createService(UserApi.class).followUser(token, followUid, type);
    }
}
