/* Stand-in for the Weibo SDK (com.sina.weibo.sdk): holds the app's Weibo registration for the other stand-in classes. */
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    /** Null until install is called. */
    public static AuthInfo getAuthInfo() {
        return authInfo;
    }

    /** Whether the Weibo app is on the device. */
    public static boolean isWbInstall(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
