/*
 * A raw RxJava OnSubscribe that hands each subscriber to ChapterExportDialog.writeFile. The write
 * therefore runs on whatever thread subscribeOn picks, and its completion goes to that subscriber.
 */
package com.weltevik.writing.widgets.dialog;

import rx.Observable;
import rx.Subscriber;

final class ExportOnSubscribe implements Observable.OnSubscribe {

    private final ChapterExportDialog owner;

    private ExportOnSubscribe(ChapterExportDialog owner) {
        this.owner = owner;
    }

    public static Observable.OnSubscribe create(ChapterExportDialog owner) {
        return new ExportOnSubscribe(owner);
    }

    @Override
    public void call(Object o) {
        // The raw interface passes the subscriber as Object, so it is cast back here.
        owner.writeFile((Subscriber) o);
    }
}
