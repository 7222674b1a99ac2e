/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.share): Weibo cannot be reached, so a share is not sent and the reason is logged. */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.util.Log;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** Needs WbSdk.install first; false without it. */
    public boolean registerApp() {
        registered = WbSdk.getAuthInfo() != null;
        return registered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (!registered) {
            Log.w("WbShareHandler", "share not sent: registerApp failed, WbSdk.install was not called");
        } else if (!WbSdk.isWbInstall(activity)) {
            Log.w("WbShareHandler", "share not sent: Weibo is not installed");
        } else {
            Log.w("WbShareHandler", "share not sent: Weibo cannot be reached");
        }
    }
}
