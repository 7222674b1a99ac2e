package com.weltevik.writing.callback;

import com.weltevik.writing.bean.resp.SimpleBarListData;

public interface BarListCallback {

    interface Callback {

        /**
         * Carries actionId and page with the list, so one listener can tell the results apart.
         */
        void onBarList(int actionId, int page, SimpleBarListData barList);

    }

}
