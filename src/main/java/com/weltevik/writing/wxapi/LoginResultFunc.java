/*
 * Adapts WXEntryActivity.fetchUserInfo into an RxJava Func1 for flatMap, casting each emitted
 * value to WXLoginResult and returning the activity's user info Observable.
 */
package com.weltevik.writing.wxapi;

import com.weltevik.writing.bean.support.WXLoginResult;

import rx.functions.Func1;

final class LoginResultFunc implements Func1 {

    private final WXEntryActivity activity;

    private LoginResultFunc(WXEntryActivity activity) {
        this.activity = activity;
    }

    public static Func1 of(WXEntryActivity activity) {
        return new LoginResultFunc(activity);
    }

    @Override
    public Object call(Object o) {
        return activity.fetchUserInfo((WXLoginResult) o);
    }
}
