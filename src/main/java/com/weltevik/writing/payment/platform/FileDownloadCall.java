/*
 * Builds, each time call() runs, an OkHttp client of its own that retries failed connections,
 * carries the given progress interceptor and allows five minutes (300000 ms) each for connect,
 * read and write. It then builds a Retrofit on the shared base url to issue the streamed download.
 */
package com.weltevik.writing.payment.platform;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.util.callback.ProgressInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

/**
 * Downloads a file as a streamed body, reporting progress to the interceptor as bytes arrive.
 */
public class FileDownloadCall extends ApiCall<ResponseBody> {

    private String url;
    private ProgressInterceptor progressInterceptor;

    /**
     * Only stores the values; nothing is sent until call() runs.
     */
    public FileDownloadCall(String url, ProgressInterceptor progressInterceptor) {
        this.url = url;
        this.progressInterceptor = progressInterceptor;
    }

    @Override
    protected Observable<ResponseBody> call() {
        // Own client, as in ChapterDownloadCall, for the progress interceptor and long timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(progressInterceptor)
                .readTimeout(300000L, TimeUnit.MILLISECONDS)
                .connectTimeout(300000L, TimeUnit.MILLISECONDS)
                .writeTimeout(300000L, TimeUnit.MILLISECONDS)
                .build();
        // Built here rather than through createService, so the request goes out on the client
        // above.
        return new Retrofit.Builder()
                .baseUrl(ApiCall.baseUrl())
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(PlatformApi.class).download(url);
    }
}
