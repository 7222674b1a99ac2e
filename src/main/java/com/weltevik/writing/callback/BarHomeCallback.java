package com.weltevik.writing.callback;

import android.widget.ImageView;

import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.bean.resp.SimplePostListData;

public interface BarHomeCallback {

    interface Callback {

        void onError(String msg);

        void onBarList(int type, int page, SimpleBarListData barList);

        /**
         * type and page identify the list, and clear comes with the page.
         */
        void onPostList(int type, int page, SimplePostListData postList, boolean clear);

        void onBanner(BannerData bannerData);

        /**
         * Hands back the ImageView of the like action, together with the new like state.
         */
        void onLikeChanged(ImageView ivLike, boolean like);

    }

}
