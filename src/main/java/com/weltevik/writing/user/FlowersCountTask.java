/*
 * Fetches the flower count from user/flowersCount with the v2 Accept header. The token is read
 * from UserPrefs inside call(), so each run uses the token stored at that moment.
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.FlowerCountData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * 获取鲜花数量
 */
public class FlowersCountTask extends ApiCall<HttpResult<FlowerCountData>> {

    @Override
    protected Observable<HttpResult<FlowerCountData>> call() {
        return createService(UserApi.class).getFlowersCount(UserPrefs.getUserToken());
    }
}
