/*
 * Declares the Retrofit endpoints for bar and book honor rolls and activity lists. Each takes the
 * bar or book number as a path segment and sends type and token as query parameters.
 */
package com.weltevik.writing.bar;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.ActiveListData;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 吧和荣誉榜相关接口
 */
public interface BarApi {
    /**
     * For barNum "12", type 3 and token t, the request is GET bars/12/honorRoll?type=3&token=t,
     * relative to the Retrofit base URL.
     */
    @GET("bars/{barNum}/honorRoll")
    Observable<HttpResult<ActiveListData>> getHonorRoll(@Path("barNum") String barNum, @Query("type")
    int type, @Query("token") String token);

    @GET("bars/{barNum}/activeList")
    Observable<HttpResult<ActiveListData>> getActiveList(@Path("barNum") String barNum, @Query("type")
    int type, @Query("token") String token);

    @GET("books/{bookNum}/activeList")
    Observable<HttpResult<ActiveListData>> getBookActiveList(@Path("bookNum") String bookNum,
                                                             @Query("type")
    int type, @Query("token") String token);

    @GET("books/{bookNum}/honorRoll")
    Observable<HttpResult<ActiveListData>> getBookHonorRoll(@Path("bookNum") String bookNum,
                                                            @Query("type")
    int type, @Query("token") String token);
}
