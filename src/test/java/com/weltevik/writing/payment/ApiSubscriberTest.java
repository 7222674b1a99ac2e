/*
 * Plain JUnit tests, with no Robolectric runner, of how ApiSubscriber unwraps an HttpResult. Code
 * 1 goes to onSuccess with the data. Any other code goes to onFailure with the server's msg as the
 * exception message. A value that is not an HttpResult reaches onSuccess unchanged.
 * Observable.just delivers on the subscribing thread, so the checks can follow the subscribe at
 * once.
 */
package com.weltevik.writing.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weltevik.writing.bean.HttpResult;

import org.junit.Test;

import rx.Observable;

public class ApiSubscriberTest {

    /**
     * JUnit creates a new instance for each test, so these fields start as null in every test.
     */
    private Object success;
    private Throwable failure;

    private final ApiSubscriber<Object> subscriber = new ApiSubscriber<Object>() {
        @Override
        public void onSuccess(Object data) {
            success = data;
        }

        @Override
        public void onFailure(Throwable e) {
            failure = e;
        }
    };

    private static HttpResult<String> result(int code, String msg, String data) {
        HttpResult<String> result = new HttpResult<>();
        result.code = code;
        result.msg = msg;
        result.data = data;
        return result;
    }

    @Test
    public void codeOneHandsOnTheData() {
        Observable.<Object>just(result(1, "ok", "payload")).subscribe(subscriber);
        assertEquals("payload", success);
        assertNull(failure);
    }

    @Test
    public void anyOtherCodeFailsWithTheServersMessage() {
        // Code 0 with null data stands for any code other than 1.
        Observable.<Object>just(result(0, "密码错误", null)).subscribe(subscriber);
        assertNull(success);
        assertEquals("密码错误", failure.getMessage());
    }

    @Test
    public void anAnswerThatIsNoHttpResultPassesAsItIs() {
        Observable.<Object>just("plain").subscribe(subscriber);
        assertEquals("plain", success);
    }
}
