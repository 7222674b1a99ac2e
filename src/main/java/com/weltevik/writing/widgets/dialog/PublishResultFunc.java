/*
 * flatMap step after the chapter upload: it casts each emitted item to HttpResult and lets
 * WriteMenuDialog.handleUploadResult turn it into the next Observable, using the syncCloud flag
 * fixed at creation.
 */
package com.weltevik.writing.widgets.dialog;

import com.weltevik.writing.bean.HttpResult;

import rx.functions.Func1;

final class PublishResultFunc implements Func1 {
    private final WriteMenuDialog dialog;
    private final boolean syncCloud;

    private PublishResultFunc(WriteMenuDialog dialog, boolean syncCloud) {
        this.dialog = dialog;
        this.syncCloud = syncCloud;
    }

    public static Func1 create(WriteMenuDialog dialog, boolean syncCloud) {
        return new PublishResultFunc(dialog, syncCloud);
    }

    public Object call(Object data) {
        return dialog.handleUploadResult(syncCloud, (HttpResult)data);
    }
}
