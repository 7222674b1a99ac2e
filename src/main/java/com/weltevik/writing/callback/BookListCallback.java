package com.weltevik.writing.callback;

import com.weltevik.writing.bean.resp.SimpleBookListData;

public interface BookListCallback {

    interface Callback {

        void onError(String msg);

        /**
         * listType and page come with the data, so one listener can serve several lists.
         */
        void onBookList(SimpleBookListData bookListData, int listType, int page);

    }

}
