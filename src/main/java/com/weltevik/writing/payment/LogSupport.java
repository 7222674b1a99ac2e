/*
 * Static logging endpoint that LogSink forwards every message to.
 */
package com.weltevik.writing.payment;

public class LogSupport {

    // 不输出任何内容
    static void log(String message) {
    }

}
