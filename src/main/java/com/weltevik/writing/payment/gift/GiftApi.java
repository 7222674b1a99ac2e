package com.weltevik.writing.payment.gift;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.GiftHistoryData;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoints for gifts: the latest gifts sent by anyone, and sending one.
 */
public interface GiftApi {

    @GET("gift/history")
    Observable<HttpResult<GiftHistoryData>> getGiftHistory(@Query("limit") int limit);

    /** The body is a signed GivingGiftsReq, token included. */
    @POST("gift/givingGifts")
    Observable<HttpResult<Object>> giveGift(@Body RequestBody body);
}
