/*
 * Wraps every response body that passes through this OkHttp interceptor in a ProgressResponseBody,
 * so the given listener hears of each read as the body is consumed.
 */
package com.weltevik.writing.util.callback;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 为响应体添加读取进度监听的拦截器
 *
 */
public class ProgressInterceptor implements Interceptor {
    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // Only the body is swapped; status, headers and request are carried over by newBuilder.
        return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), listener)).build();
    }
}
