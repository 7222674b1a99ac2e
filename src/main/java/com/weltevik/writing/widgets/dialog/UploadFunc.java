/*
 * Stateless shared flatMap step that turns an emitted file path into the upload Observable from
 * WriteMenuDialog.uploadChapter.
 */
package com.weltevik.writing.widgets.dialog;

import rx.functions.Func1;

final class UploadFunc implements Func1 {
    private final static UploadFunc INSTANCE = new UploadFunc();
    private UploadFunc() {}
    public static Func1 getInstance() {
        return INSTANCE;
    }
    public Object call(Object t1) {
        return WriteMenuDialog.uploadChapter((String)t1);
    }
}
