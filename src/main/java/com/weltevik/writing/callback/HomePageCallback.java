/*
 * Listener for a home screen fed by several separate loads. Banner, hot originals, hot users,
 * recommended books, new bars and notices each arrive through their own method, and follow changes
 * come back tied to the tapped view.
 */
package com.weltevik.writing.callback;

import android.widget.ImageView;
import android.widget.TextView;

import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.bean.resp.HotUserData;
import com.weltevik.writing.bean.resp.NoticeListData;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.bean.resp.SimpleBookListData;

public interface HomePageCallback {

    interface Callback {

        void onBannerLoaded(BannerData bannerData);

        void onHotOriginalLoaded(SimpleBookListData data);

        void onHotUsersLoaded(HotUserData data);

        void onBookRecommendLoaded(SimpleBookListData data);

        void onNewBarsLoaded(SimpleBarListData data);

        void onNoticeLoaded(NoticeListData data);

        /**
         * Shared error path for all the loads; it gets only the message, not which load failed.
         */
        void onError2(String message);

        /**
         * Hands back the ImageView of the follow action, together with the new follow state.
         */
        void onUserFollowChanged(ImageView view, boolean follow);

        /**
         * Book follow state returns with the TextView that was tapped, while user follows pass an
         * ImageView instead.
         */
        void onBookFollowChanged(TextView view, boolean follow);

    }

}
