/*
 * ResponseBody wrapper that passes content type and length through to the delegate and wraps the
 * delegate's source, so every read also reports a running total to the listener. The wrapped
 * source is built on the first source() call and cached. Progress therefore accumulates in one
 * counter no matter how often the source is requested.
 */
package com.weltevik.writing.support.progress;

import a.c;
import a.e;
import a.i;
import a.m;
import a.t;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * 图片加载进度控制器
 *
 */
public class ProgressResponseBody extends ResponseBody {

    private ResponseBody delegate;
    private ProgressListener listener;
    private e bufferedSource;

    public ProgressResponseBody(ResponseBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public e source() {
        // The wrapper is built only once; later calls return the same buffered source. A second
        // wrapper would restart the count at zero.
        if (bufferedSource == null) {
            bufferedSource = m.a(wrapSource(delegate.source()));
        }

        return bufferedSource;
    }

    private t wrapSource(t source) {
        return new i(source) {

            // Running byte total across all reads of this source. It only grows, and the
            // end-of-stream result -1 adds 0.
            long totalRead = 0L;

            @Override
            public long read(c sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                totalRead += bytesRead != -1 ? bytesRead : 0;
                if (listener != null) {
                    // The expected length is re-read from the delegate on each call and is -1 when
                    // the server gave none. For example, reads of 8192 and 4000 bytes and then -1
                    // against length 12192 report (8192, 12192, false), (12192, 12192, false) and
                    // finally (12192, 12192, true).
                    listener.onProgress(totalRead, delegate.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
