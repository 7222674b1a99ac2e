package com.weltevik.writing.callback;

public interface ProgressCallback {

    interface Callback {

        /**
         * onPublishSuccess carries no payload; failures go to showError with a message.
         */
        void onPublishSuccess();

        void showError(String msg);

    }

}
