package com.weltevik.writing.callback;

import android.widget.TextView;

import com.weltevik.writing.bean.resp.SimpleUserListData;

public interface UserListCallback {

    interface Callback {

        /**
         * offset and limit come with the list, so the listener can place the page.
         */
        void showAuthors(int offset, int limit, SimpleUserListData result);

        void setFollowState(TextView tv, boolean followed);

        void showError(String msg);
    }

}
