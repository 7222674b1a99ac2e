package com.weltevik.writing.callback;

import android.widget.TextView;

import com.weltevik.writing.bean.resp.SimpleUserListData;

public interface UserListCallback {

    interface Callback {

        void onError(String msg);

        void onFollowChanged(TextView tvFollow, boolean follow);

        /**
         * listType and page come with the list, so one listener can serve several lists.
         */
        void onUserList(int listType, int page, SimpleUserListData userListData);
    }

}
