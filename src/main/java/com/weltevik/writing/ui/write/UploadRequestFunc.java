/*
 * Shared, stateless flatMap step that casts the emitted upload file path to String and replaces it
 * with requestPublish's response observable.
 */
package com.weltevik.writing.ui.write;

import rx.functions.Func1;

final class UploadRequestFunc implements Func1 {
    private static final UploadRequestFunc INSTANCE = new UploadRequestFunc();

    private UploadRequestFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object path) {
        return BookCatalogPresenter.requestPublish((String) path);
    }
}
