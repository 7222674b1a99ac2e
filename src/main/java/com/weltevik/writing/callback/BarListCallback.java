package com.weltevik.writing.callback;

import com.weltevik.writing.bean.resp.SimpleBarListData;

public interface BarListCallback {

    interface Callback {

        /**
         * Carries offset and limit with the list, so the listener can place the page.
         */
        void showBarList(int offset, int limit, SimpleBarListData data);

    }

}
