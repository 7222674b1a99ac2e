package com.weltevik.writing.callback;

import android.widget.TextView;

import com.weltevik.writing.bean.resp.BookDetailData;
import com.weltevik.writing.bean.resp.RewardedUsersData;
import com.weltevik.writing.bean.resp.SimplePostListData;

public interface BookDetailCallback {

    interface Callback {

        void onError(String msg);

        void onDetail(BookDetailData detailData);

        void onRewardedUsers(RewardedUsersData rewardedUsersData);

        /**
         * Delivers a page of posts with the total count and the page number.
         */
        void onPostList(SimplePostListData postList,int totalCount, int page);

        /**
         * Hands back the same TextView together with the new follow state.
         */
        void onFollowChanged(TextView tvFollow, boolean follow);

        void onRefresh(boolean refresh);

    }

}
