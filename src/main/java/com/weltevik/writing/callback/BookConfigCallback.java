/*
 * Single-method listener that receives the loaded list of book configuration entries.
 */
package com.weltevik.writing.callback;

import com.weltevik.writing.dao.bean.BookConfig;

import java.util.List;

public interface BookConfigCallback {

    interface Callback {

        void onSettingsLoaded(List<BookConfig> bookConfigs);
    }

}
