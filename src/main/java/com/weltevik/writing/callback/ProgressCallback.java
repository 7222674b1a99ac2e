package com.weltevik.writing.callback;

public interface ProgressCallback {

    interface Callback {

        /**
         * onDone carries no payload; failures go to onError with a message.
         */
        void onDone();

        void onError(String msg);

    }

}
