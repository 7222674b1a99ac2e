package com.weltevik.writing.util.callback;

/**
 * 读取进度回调
 *
 */
public interface ProgressListener {

    /**
     * progress 已读取大小
     * total  总大小
     * done    是否完成
     */
    void onProgress(long progress, long total, boolean done);

}
