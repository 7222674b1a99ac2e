package com.weltevik.writing.callback;

public interface LoadCallback {

    /**
     * There are only two outcomes: onError with a message, or onFinish with nothing.
     */
    interface Callback {

        void onError(String msg);

        void onFinish();
    }

}
