package com.weltevik.writing.callback;

import com.weltevik.writing.bean.resp.UserInfoData;

public interface UserCallback {

    interface Callback {

        void onError(String msg);

        void onUserInfo(UserInfoData userInfoData);

        /**
         * The status is passed as a plain int, apart from onUserInfo and onComplete.
         */
        void onStatus(int status);

        void onComplete();
    }

}
