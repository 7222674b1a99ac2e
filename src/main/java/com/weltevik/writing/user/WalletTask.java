/*
 * Fetches wallet data from user/wallet with the v2 Accept header, reading the token from UserPrefs
 * each time call() runs rather than when the task is built.
 */
package com.weltevik.writing.user;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.WalletData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * 获取钱包数据
 */
public class WalletTask extends ApiCall<HttpResult<WalletData>> {
    @Override
    protected Observable<HttpResult<WalletData>> call() {
        return createService(UserApi.class).getWallet(UserPrefs.getUserToken());
    }
}
