package com.weltevik.writing.callback;

import android.widget.TextView;

import com.weltevik.writing.bean.resp.AuthorInterviewData;
import com.weltevik.writing.bean.resp.AuthorInterviewListData;
import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.bean.resp.SimpleUserListData;

public interface AuthorCallback {

    /**
     * One listener covers interviews, banners and user lists, so an implementor must handle every
     * method.
     */
    interface Callback {

        void onError(String msg);

        void onInterview(AuthorInterviewData interviewData);

        void onInterviewList(AuthorInterviewListData interviewListData);

        /**
         * Hands back the TextView the follow action came from, together with the new follow state.
         */
        void onFollowChanged(TextView tvFollow, boolean follow);

        void onBanner(BannerData bannerData);

        void onUserList(SimpleUserListData userListData);

    }

}
