package com.weltevik.writing.callback;

import android.widget.ImageView;

import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.bean.resp.SimplePostListData;

public interface BarHomeCallback {

    interface Callback {

        void showBanner(BannerData data);

        void showHotBars(int page, int pageSize, SimpleBarListData data);

        /**
         * page and pageSize identify the list, and refresh comes with the page.
         */
        void showHotTopics(int page, int pageSize, SimplePostListData data, boolean refresh);

        /**
         * Hands back the ImageView of the follow action, together with the new follow state.
         */
        void onFollowChanged(ImageView imageview, boolean followed);

        void showError(String errorMessage);

    }

}
