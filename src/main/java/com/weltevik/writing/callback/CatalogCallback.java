package com.weltevik.writing.callback;

import com.weltevik.writing.dao.bean.Catalog;

public interface CatalogCallback {

    interface Callback {

        void showCatalog(Catalog data);

        /**
         * Comes once, when loading completes or fails.
         */
        void hideLoading();
    }

}
