package com.weltevik.writing.payment.request;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.AppVersionData;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Asks for a version newer than the running one; null data means up to date.
 */
public class AppVersionCall extends ApiCall<HttpResult<AppVersionData>> {

    private int versionCode;

    public AppVersionCall(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    protected Observable<HttpResult<AppVersionData>> call() {
        return createService(AppApi.class).getNewVersion(versionCode);
    }
}
