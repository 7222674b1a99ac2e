/*
 * Observable source for chapter publishing: on subscribe it hands the subscriber to
 * WriteMenuDialog.writeUploadFile, which writes the upload file and emits its path.
 */
package com.weltevik.writing.widgets.dialog;

import rx.Observable;
import rx.Subscriber;

final class PublishOnSubscribe implements Observable.OnSubscribe {
    private final WriteMenuDialog dialog;

    private PublishOnSubscribe(WriteMenuDialog dialog) {
        this.dialog = dialog;
    }

    public static Observable.OnSubscribe create(WriteMenuDialog dialog) {
        return new PublishOnSubscribe(dialog);
    }

    public void call(Object subscriber) {
        dialog.writeUploadFile((Subscriber)subscriber);
    }
}
