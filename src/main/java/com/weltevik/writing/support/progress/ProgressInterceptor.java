/*
 * OkHttp interceptor that lets the request proceed and then returns a rebuilt response whose body
 * is a ProgressResponseBody. Reading that body later reports each read to the listener given here.
 */
package com.weltevik.writing.support.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 图片加载进度控制 拦截器
 *
 */
public class ProgressInterceptor implements Interceptor {

    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // No progress is reported at this point, because the body is only wrapped here. Reports
        // come later, as the caller reads the stream. A null listener is accepted, and the body
        // then reads without reporting.
        return response.i().body(new ProgressResponseBody(response.h(), listener)).a();
    }
}
