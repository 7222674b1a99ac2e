/*
 * Listener that receives user info, or a message at one of four levels: error, info, notice or
 * warning.
 */
package com.weltevik.writing.callback;

import com.weltevik.writing.bean.resp.UserInfoData;

public interface UserInfoCallback {

    interface Listener {

        void onUserInfo(UserInfoData userInfoData);

        void onError(String msg);

        void onInfo(String msg);

        void onNotice(String msg);

        void onWarning(String msg);

    }

}
