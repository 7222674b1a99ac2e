/*
 * Shared, stateless flatMap step of the publish pipeline: it hands the upload response to
 * markChaptersReleased and returns an observable of that same response.
 */
package com.weltevik.writing.ui.write;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.UploadChapterData;

import rx.functions.Func1;

final class ReleaseResultFunc implements Func1 {
    private static final ReleaseResultFunc INSTANCE = new ReleaseResultFunc();

    private ReleaseResultFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object result) {
        return BookCatalogPresenter.markChaptersReleased((HttpResult<UploadChapterData>) result);
    }
}
