/*
 * Requests one page of the follow list for uid through user/followList, with token, uid, offset
 * and limit sent as query parameters in that order.
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimpleUserListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * 关注列表接口
 */
public class FollowListTask extends ApiCall<HttpResult<SimpleUserListData>> {

    private long uid;
    private String token;
    private int offset = 0;
    private int limit = 20;

    public FollowListTask(long uid,int offset, int limit) {
        this.uid = uid;
        this.offset = offset;
        this.limit = limit;
        // The token is captured once at construction; call() reuses this value even if the stored
        // token changes later.
        this.token = UserPrefs.getUserToken();
    }

    @Override
    protected Observable<HttpResult<SimpleUserListData>> call() {
        return createService(UserApi.class).getFollowList(token, uid, offset, limit);
    }
}
