/*
 * Adapts a ProgressUrlFetcher to the ProgressListener callback. Each onProgress call is passed
 * unchanged to the fetcher's notifyProgress, so read progress reaches the fetcher's handler.
 */
package com.weltevik.writing.support.progress;

import com.weltevik.writing.util.callback.ProgressListener;

final class FetcherProgressBridge implements ProgressListener {

    private final ProgressUrlFetcher fetcher;

    private FetcherProgressBridge(ProgressUrlFetcher fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * The constructor is private, so this factory is the only way to get a bridge. The result
     * holds the fetcher for as long as the listener lives.
     */
    public static ProgressListener create(ProgressUrlFetcher fetcher) {
        return new FetcherProgressBridge(fetcher);
    }

    public void onProgress(long bytesRead, long expectedLength, boolean done) {
        fetcher.notifyProgress(bytesRead, expectedLength, done);
    }
}
