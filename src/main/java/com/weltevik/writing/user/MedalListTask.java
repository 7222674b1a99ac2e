/*
 * Fetches the medal list for a given uid from user/medal, sending the token and uid as query
 * parameters.
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.MedalListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

public class MedalListTask extends ApiCall<HttpResult<MedalListData>> {
    private long uid = 0;

    public MedalListTask(long uid) {
        this.uid = uid;
    }


    @Override
    protected Observable<HttpResult<MedalListData>> call() {
        // The token is read here rather than in the constructor, so it reflects the value at call
        // time.
        return createService(UserApi.class).getMedalList(UserPrefs.getUserToken(), uid);

    }
}
