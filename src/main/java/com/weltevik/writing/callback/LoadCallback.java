package com.weltevik.writing.callback;

public interface LoadCallback {

    /**
     * There are only two outcomes: onLoginSuccess with nothing, or onLoginFailed with a message.
     */
    interface Callback {

        void onLoginSuccess();

        void onLoginFailed(String message);
    }

}
