package com.weltevik.writing.callback;

import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimplePostListData;

public interface BarPostCallback {

    interface Callback {

        void onError(String msg);

        void onBar(SimpleBarData bar);

        /**
         * Delivers one page of posts with the total count, so the listener can tell whether more
         * remain.
         */
        void onPostList(SimplePostListData postList, int totalCount, int page);

        void onTabSelected(int position);

        void onRefresh(boolean refresh);

    }

}
