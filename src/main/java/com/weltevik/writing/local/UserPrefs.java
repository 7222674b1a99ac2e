/*
 * Static accessors over SpUtils for app-wide flags and the signed-in user's session values, each
 * bound to one fixed key. clearSession resets the user keys, the verification session and the push
 * id, then clears SessionManager and, on API 25 and later, disables two launcher shortcuts.
 */
package com.weltevik.writing.local;

import android.content.pm.ShortcutManager;
import android.os.Build;

import com.weltevik.writing.App;
import com.weltevik.writing.bean.resp.UserInfoData;
import com.weltevik.writing.util.SpUtils;
import com.weltevik.writing.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 用户偏好设置
 */

public class UserPrefs {

    /*--------app的key-------*/

    //首次进入
    public static boolean isFirstIn() {
        // Reads true until setFirstIn stores false.
        return SpUtils.getInstance().getBoolean("first_in", true);
    }

    public static void setFirstIn(boolean firstIn) {
        SpUtils.getInstance().putBoolean("first_in", firstIn);
    }

    //验证码sessionId
    public static void setVcodeSession(String vcodeSession) {
        SpUtils.getInstance().putString("vcode_session", vcodeSession);
    }

    public static String getVcodeSession() {
        // Uses the one-argument getString, unlike getUserToken, which passes an explicit empty
        // default.
        return SpUtils.getInstance().getString("vcode_session");
    }

    //小米推送id
    public static String getMiPushRegId() {
        return SpUtils.getInstance().getString("mi_push_reg_id");
    }

    public static void setMiPushRegId(String regId) {
        SpUtils.getInstance().putString("mi_push_reg_id", regId);
    }

    /*---------用户的key--------------*/

    //用户token
    public static void setUserToken(String token) {
        SpUtils.getInstance().putString("user_token", token);
    }

    public static String getUserToken() {
        return SpUtils.getInstance().getString("user_token", "");
    }

    //用户id
    public static void setUserId(long id) {
        SpUtils.getInstance().putLong("user_id", id);
    }

    public static long getUserId() {
        // Defaults to 0, the same value clearSession writes back.
        return SpUtils.getInstance().getLong("user_id", 0L);
    }

    //用户信息
    public static void setUserInfo(UserInfoData userMe) {
        // clearSession passes null here to drop the stored info.
        SpUtils.getInstance().putObject("user_info", userMe);
    }

    public static UserInfoData getUserInfo() {
        return SpUtils.getInstance().getObject("user_info", UserInfoData.class);
    }

    //barnum
    public static void setUserBarNum(String barNum) {
        SpUtils.getInstance().putString("user_bar_num", barNum);
    }

    public static String getUserBarNum() {
        return SpUtils.getInstance().getString("user_bar_num");
    }

    //屏幕锁密码
    public static void setScreenPwd(String pwd) {
        SpUtils.getInstance().putString("screen_pwd", pwd);
    }

    public static String getScreenPwd() {
        return SpUtils.getInstance().getString("screen_pwd");
    }

    //置空用户信息
    public static void clearSession() {
        // String values are reset to empty rather than removed, so their getters then read empty
        // strings.
        setVcodeSession("");

        setUserId(0L);
        setUserToken("");
        setUserBarNum("");
        setScreenPwd("");
        setUserInfo(null);

        setMiPushRegId("");

        SessionManager.getInstance().clear();

        //7.1清除App Shortcuts
        if (Build.VERSION.SDK_INT >= 25) {
            List<String> shortcutIds = new ArrayList<>();
            shortcutIds.add("book_list");
            shortcutIds.add("message");

            ShortcutManager shortcutManager = App.getInstance()
                    .getSystemService(ShortcutManager.class);

            // Disables the two shortcuts rather than removing them; the string is the message
            // shown when a disabled shortcut is tapped.
            shortcutManager.disableShortcuts(shortcutIds,"请先登录");
        }
    }
}
