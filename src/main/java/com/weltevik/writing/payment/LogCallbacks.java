package com.weltevik.writing.payment;

/**
 * Where payment code sends its log lines.
 */
public interface LogCallbacks {

    interface Callback {
        void log(String message);
    }
}
