/*
 * Downloads a chapter as a raw streamed body with progress reporting. The constructor encodes the
 * request once. call() then builds a dedicated OkHttp client carrying the caller's
 * ProgressInterceptor and posts the encoded body to the download endpoint.
 */
package com.weltevik.writing.api.request;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;
import com.weltevik.writing.bean.req.DownChapterReq;
import com.weltevik.writing.util.callback.ProgressInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

public class ChapterDownloadCall extends ApiCall<ResponseBody> {

    private String encodedRequest;
    private ProgressInterceptor progressListener;

    public ChapterDownloadCall(DownChapterReq request, ProgressInterceptor progressInterceptor) {
        // The request is encoded here, so later changes to the DownChapterReq object are not sent.
        encodedRequest = PaymentUtils.buildRequestString(request, 1);
        progressListener = progressInterceptor;
    }

    /**
     * Each invocation builds a new client and Retrofit instance. Read, connect and write timeouts
     * are 300000 ms each, which is five minutes per phase.
     */
    @Override
    public Observable<ResponseBody> call() {

        // Dedicated client so the download can report progress and use long timeouts
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(progressListener)
                .readTimeout(300000L, TimeUnit.MILLISECONDS)
                .connectTimeout(300000L, TimeUnit.MILLISECONDS)
                .writeTimeout(300000L, TimeUnit.MILLISECONDS)
                .build();
        // Only the RxJava adapter is added. No converter is needed because the request is a
        // RequestBody and the response a raw ResponseBody.
        return new Retrofit.Builder()
                .baseUrl(ApiCall.baseUrl())
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(BookService.class).downloadChapter(toRequestBody(encodedRequest));
    }

}
