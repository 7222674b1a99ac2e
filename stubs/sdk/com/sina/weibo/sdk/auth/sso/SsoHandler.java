/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth.sso): Weibo cannot be reached, so login answers "not installed" (or "cancelled" where Weibo is present). */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    private final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    /** Answers on the main thread, later, as Weibo would. */
    public void authorize(final WbAuthListener listener) {
        if (listener == null) return;
        final boolean installed = WbSdk.isWbInstall(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!installed) {
                    listener.onFailure(new WbConnectErrorMessage("Weibo is not installed"));
                } else {
                    listener.cancel();
                }
            }
        });
    }

    /** No Weibo screen is ever opened here, so there is no result to take. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
