/*
 * Callback for download progress: bytes read so far, the expected total, and whether the end of
 * the stream was reached.
 */
package com.weltevik.writing.support.progress;

public interface ProgressListener {

    void onProgress(long bytesRead, long expectedLength, boolean done);
}
