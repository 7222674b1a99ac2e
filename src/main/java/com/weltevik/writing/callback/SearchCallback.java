package com.weltevik.writing.callback;

import android.widget.TextView;

import com.weltevik.writing.bean.resp.HotSearchData;
import com.weltevik.writing.bean.resp.SearchData;

public interface SearchCallback {

    interface Callback {

        void onError(String msg);

        void onToggle(TextView tvName, boolean isBook);

        void onHotSearch(HotSearchData hotSearchData);

        /**
         * The search words come back with the results, so the listener knows which query they
         * answer.
         */
        void onSearch(SearchData searchData, String searchWords);

    }

}
