/*
 * Listener for a post screen. The post detail, its bar and pages of replies arrive separately;
 * onPostError reports failures, and follow state is tied to the tapped TextView.
 */
package com.weltevik.writing.callback;

import android.widget.TextView;

import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.bean.resp.SimpleReplyListData;

public interface PostCallback {

    interface Callback {

        void showPostDetail(SimplePostData data);

        void onPostError(String message);

        /**
         * Delivers replies with their offset and limit.
         */
        void showComments(SimpleReplyListData data, int pageNum, int pageSize);

        /**
         * Carries no data; the listener decides what to load again.
         */
        void onRetryLoad();

        void onRefreshPost();

        void showBarInfo(SimpleBarData data);

        void setFollowState(TextView followView, boolean follow);
    }

}
