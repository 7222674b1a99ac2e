package com.weltevik.writing.callback;

import android.widget.TextView;

import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.bean.resp.SimpleReplyListData;

public interface PostCallback {

    interface Callback {

        void onError(String msg);

        /**
         * Hands back the TextView of the like action, together with the new like state.
         */
        void onLikeChanged(TextView tvLike, boolean like);

        void onBar(SimpleBarData bar);

        void onPost(SimplePostData post);

        /**
         * Delivers replies with the total count and the page number.
         */
        void onReplies(SimpleReplyListData replyList, int totalCount, int page);

        void onStart();

        void onFinish();
    }

}
