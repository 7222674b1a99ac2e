/* Stand-in for the QQ open SDK (com.tencent.connect): QQ's user-info service cannot be reached, so the request is cancelled. */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Without a valid login the answer is an error; with one it is "cancelled". */
    public void getUserInfo(final IUiListener listener) {
        if (listener == null) return;
        final boolean loggedIn = token != null && token.isSessionValid();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loggedIn) {
                    listener.onCancel();
                } else {
                    listener.onError(new UiError(-1, "not logged in to QQ", null));
                }
            }
        });
    }
}
