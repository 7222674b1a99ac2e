package com.weltevik.writing.callback;

import com.weltevik.writing.bean.resp.UserInfoData;

public interface UserCallback {

    interface Callback {

        void showUserInfo(UserInfoData data);

        void showSignature(String signature);

        /**
         * The count is passed as a plain int.
         */
        void showMessageCount(int count);

        void onLoadFailed(String message);

        void hideLoading();
    }

}
