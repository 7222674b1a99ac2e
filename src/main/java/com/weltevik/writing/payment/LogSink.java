/*
 * Singleton LogCallbacks.Callback whose log method hands each message unchanged to LogSupport.log.
 */
package com.weltevik.writing.payment;

final class LogSink implements LogCallbacks.Callback {

    private LogSink() {
    }

    private static final LogSink INSTANCE = new LogSink();

    public static LogCallbacks.Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public void log(String message) {
        LogSupport.log(message);
    }

}
