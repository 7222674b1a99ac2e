/*
 * Requests one page of the fans list for uid, passing token, uid, offset and limit as query
 * parameters of user/fansList.
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimpleUserListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * 水友列表接口
 */
public class FansListTask extends ApiCall<HttpResult<SimpleUserListData>> {

    private long uid;
    private String token;
    private int offset;
    private int limit;

    public FansListTask(long uid,int offset, int limit) {
        this.uid = uid;
        this.offset = offset;
        this.limit = limit;
        // The token is captured here, at construction, not in call(), so a later change to the
        // stored token does not change this task's request.
        this.token = UserPrefs.getUserToken();
    }

    @Override
    protected Observable<HttpResult<SimpleUserListData>> call() {
        return createService(UserApi.class).getFansList(token, uid, offset, limit);
    }
}
