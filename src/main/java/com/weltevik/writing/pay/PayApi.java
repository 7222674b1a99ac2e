/*
 * Declares the Retrofit payment endpoints. The recharge amount lookup and order creation send the
 * v2 Accept header, the RSA signing call returns a raw String, and one POST takes its target URL
 * as an argument on each call.
 */
package com.weltevik.writing.pay;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.RechargeAmountData;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface PayApi {

    @Headers("Accept:application/x.weltevik.v2+json")
    @GET("pay/rechargeAmount")
    Observable<HttpResult<RechargeAmountData>> getRechargeAmount();

    @POST("pay/rsaSign")
    Observable<String> rsaSign(@Body RequestBody json);

    @POST
    Observable<String> postToUrl(@Url String url, @Body RequestBody json);

    @Headers("Accept:application/x.weltevik.v2+json")
    @POST("pay/createOrder")
    Observable<HttpResult<Object>> createOrder(@Body RequestBody json);
}
