package com.weltevik.writing.callback;

import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimplePostListData;

public interface BarPostCallback {

    interface Callback {

        void showBarDetail(SimpleBarData data);

        /**
         * Delivers one page of posts with its offset and limit, so the listener can place the page.
         */
        void showPostList(SimplePostListData data, int offset, int limit);

        void onSignSuccess(int continuitySign);

        void onFollowChanged(boolean follow);

        void showError(String msg);

    }

}
