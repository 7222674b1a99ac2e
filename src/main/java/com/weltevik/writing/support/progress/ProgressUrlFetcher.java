/*
 * Glide DataFetcher that downloads an image URL synchronously with OkHttp and returns the body's
 * stream. Progress from the reads is forwarded to an Android Handler. fetchStream stores both the
 * call and the stream so that cleanup can close the stream and cancel the call afterwards. cancel
 * only raises a flag, which fetchStream checks once the response has arrived.
 */
package com.weltevik.writing.support.progress;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.weltevik.writing.util.callback.ProgressInterceptor;
import com.weltevik.writing.util.callback.ProgressListener;

/**
 * 图片进度加载
 *
 */
public class ProgressUrlFetcher implements DataFetcher {

    /**
     * The URL is both the request address and the cache id returned by getId.
     */
    private String url;
    private InputStream stream;
    private Call call;
    private boolean canceled;
    private Handler handler;

    @Override
    public Object loadData(Priority priority) throws Exception {
        return fetchStream(priority);
    }

    public ProgressUrlFetcher(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    /**
     * Returns null when the fetch was cancelled; an IOException is passed on to the caller.
     */
    public InputStream fetchStream(Priority priority) throws Exception {
        // This stays null if the fetch was cancelled, and that null is what the caller receives.
        InputStream stream = null;
        Request request = new Request.Builder().url(url).build();
        // A new client is built for every fetch, with an interceptor whose listener is this
        // fetcher's bridge. Progress from this download therefore goes only to this fetcher's
        // handler.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor(createProgressListener())).build();
        try {
            call = okHttpClient.newCall(request);
            // 同步执行请求
            Response response = call.execute();
            // Cancellation is checked only after execute returns. A cancel during the request
            // still waits for the response, then closes the body and returns null.
            if (canceled) {
                response.body().close();
                return stream;
            }
            // Non-2xx responses close the body first, then throw. The catch below logs the
            // exception and rethrows it to Glide.
            if (!response.isSuccessful()) {
                response.body().close();
                throw new IOException("Unexpected code " + response);
            }
            stream = response.body().byteStream();
            // Kept in the field so cleanup can close it once Glide has finished with it.
            this.stream = stream;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return stream;
    }

    private ProgressListener createProgressListener() {
        return FetcherProgressBridge.create(this);
    }

    /**
     * Runs on the thread that reads the body, so the values are sent through the handler as
     * messages rather than touching UI here. The final report with done true is not sent. The
     * receiver only sees intermediate totals.
     */
    final void notifyProgress(long bytesRead, long expectedLength, boolean done) {
        if (handler != null) {
            if (!done) {
                Message message = handler.obtainMessage();
                message.what = 1;
                // Both values are cast to int, so they arrive unchanged only up to
                // Integer.MAX_VALUE. An unknown length arrives as -1.
                message.arg1 = (int) bytesRead;
                message.arg2 = (int) expectedLength;
                handler.sendMessage(message);
            }
        }
    }

    // 关闭流并取消请求
    @Override
    public void cleanup() {
        // The field is set to null whether close succeeds or throws, so a second cleanup does
        // nothing to the stream. A failed close is ignored.
        if (stream != null) {
            try {
                stream.close();
                stream = null;
            } catch (IOException e) {
            } finally {
                stream = null;
            }
        }
        // Cancelling here also covers a request still in flight. cancel() below only sets the
        // flag.
        if (call != null) {
            call.cancel();
        }
    }

    // 以地址作为标识
    @Override
    public String getId() {
        return url;
    }

    // 标记为已取消
    @Override
    public void cancel() {
        // This only sets the flag. The running call is not stopped; fetchStream acts on the flag
        // once execute returns.
        canceled = true;
    }
}
