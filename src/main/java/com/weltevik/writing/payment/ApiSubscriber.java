package com.weltevik.writing.payment;

import com.weltevik.writing.bean.HttpResult;

import rx.Subscriber;

/**
 * Unwraps a server answer: code 1 hands its data to onSuccess, any other code fails with the
 * server's message. Answers that are no HttpResult go to onSuccess as they are.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        if (t instanceof HttpResult) {
            HttpResult<?> result = (HttpResult<?>) t;
            if (result.code != 1) {
                onError(new RuntimeException(result.msg));
                return;
            }
            onSuccess((T) result.data);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onCompleted() {
    }

    public void onSuccess(T data) {
    }

    public void onFailure(Throwable e) {
    }
}
