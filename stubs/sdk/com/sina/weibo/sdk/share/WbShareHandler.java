/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.share): Weibo cannot be reached, so a share is not sent and the reason is logged. */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.util.Log;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.w("WbShareHandler", WbSdk.isWbInstall(activity)
                ? "share not sent: Weibo cannot be reached" : "share not sent: Weibo is not installed");
    }
}
