package com.weltevik.writing.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.weltevik.writing.App;

/**
 * The app's version and signing certificate, and those of a downloaded package.
 */
public class AppInfo {
    /**
     * Read once by init and kept; until then each getter reads it itself.
     */
    private static PackageInfo packageInfo;

    /**
     * Reads the app's package info once at start-up.
     */
    public static void init(Context context) {
        packageInfo = readPackageInfo(context, 0);
    }

    /**
     * The app's version code, or 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo != null ? packageInfo : readPackageInfo(context, 0);
        return info != null ? info.versionCode : 0;
    }

    /**
     * The app's version name, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo != null ? packageInfo : readPackageInfo(context, 0);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * The app's first signing certificate as a hex string, or "" when it cannot be read.
     */
    public static String getSignature(Context context) {
        return firstSignature(readPackageInfo(context, PackageManager.GET_SIGNATURES));
    }

    /**
     * The first signing certificate of the package file at path, as a hex string, or "" when the
     * file is not a readable package. flags go to PackageManager.getPackageArchiveInfo and must
     * include GET_SIGNATURES (64).
     */
    public static String getApkSignature(String path, int flags) {
        PackageManager pm = App.getContext().getPackageManager();
        return firstSignature(pm.getPackageArchiveInfo(path, flags));
    }

    private static PackageInfo readPackageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String firstSignature(PackageInfo info) {
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        Signature signature = info.signatures[0];
        return signature.toCharsString();
    }
}
