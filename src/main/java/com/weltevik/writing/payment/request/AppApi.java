package com.weltevik.writing.payment.request;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.AppVersionData;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoint for the update check.
 */
public interface AppApi {

    /** data is the newest version above versionCode, or null when the app is up to date. */
    @GET("app/version")
    Observable<HttpResult<AppVersionData>> getNewVersion(@Query("versionCode") int versionCode);
}
