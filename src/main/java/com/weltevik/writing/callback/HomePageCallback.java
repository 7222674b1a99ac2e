package com.weltevik.writing.callback;

import android.widget.ImageView;
import android.widget.TextView;

import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.bean.resp.HotUserData;
import com.weltevik.writing.bean.resp.NoticeListData;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.bean.resp.SimpleBookListData;

public interface HomePageCallback {

    /**
     * Each home section has its own hook, so an implementor must handle all of them.
     */
    interface Callback {

        void onError(String msg);

        void onBars(SimpleBarListData barList);

        void onBooks(SimpleBookListData bookList);

        void onBanner(BannerData bannerData);

        void onNotices(NoticeListData noticeList);

        void onHotUsers(HotUserData hotUserData);

        void onRecommendBooks(SimpleBookListData books);

        /**
         * Hands back the ImageView of the like action, together with the new like state.
         */
        void onLikeChanged(ImageView ivLike, boolean like);

        /**
         * Hands back the TextView of the follow action, together with the new follow state.
         */
        void onFollowChanged(TextView tvFollow, boolean follow);

    }

}
