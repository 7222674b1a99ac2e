package com.weltevik.writing.callback;

import android.widget.TextView;

import com.weltevik.writing.bean.resp.BookDetailData;
import com.weltevik.writing.bean.resp.RewardedUsersData;
import com.weltevik.writing.bean.resp.SimplePostListData;

public interface BookDetailCallback {

    interface Callback {

        void showBookDetail(BookDetailData data);

        /**
         * Delivers a page of reviews with its offset and limit.
         */
        void showBookReviews(SimplePostListData data, int offset, int limit);

        void showError(String msg);

        /**
         * Hands back the same TextView together with the new collect state.
         */
        void onCollectChanged(TextView view, boolean isCollect);

        void onFollowChanged(boolean isFollow);

        void showRewardUsers(RewardedUsersData data);

    }

}
