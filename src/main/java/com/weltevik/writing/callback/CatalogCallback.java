package com.weltevik.writing.callback;

import com.weltevik.writing.dao.bean.Catalog;

public interface CatalogCallback {

    interface Callback {

        /**
         * The empty case has its own hook, separate from onCatalog.
         */
        void onEmpty();

        void onCatalog(Catalog catalog);
    }

}
