/*
 * Listener for search. Results come back with the key that produced them, alongside hot searches,
 * errors, and follow or join state tied to the tapped view.
 */
package com.weltevik.writing.callback;

import android.widget.ImageView;
import android.widget.TextView;

import com.weltevik.writing.bean.resp.HotSearchData;
import com.weltevik.writing.bean.resp.SearchData;

public interface SearchCallback {

    interface Callback {

        void onSearchResult(SearchData data, String key);

        void setFollowState(TextView followView, boolean follow);

        void setJoinState(ImageView joinView, boolean join);

        void onHotSearchLoaded(HotSearchData data);

        void onSearchError(String msg);

    }

}
