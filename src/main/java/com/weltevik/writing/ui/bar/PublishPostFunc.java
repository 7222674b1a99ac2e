/*
 * Captures a post's bar, book, title and content so that, given an upload result, it can produce
 * the publish request. PublishPresenter.publish hands it to flatMap, which calls it with the
 * upload step's result.
 */
package com.weltevik.writing.ui.bar;

import com.weltevik.writing.bean.HttpResult;

import rx.functions.Func1;

final class PublishPostFunc implements Func1 {
    private final PublishPresenter presenter;
    private final String barNum;
    private final String bookNum;
    private final String title;
    private final String content;

    private PublishPostFunc(PublishPresenter presenter, String barNum, String bookNum, String title, String content) {
        this.presenter = presenter;
        this.barNum = barNum;
        this.bookNum = bookNum;
        this.title = title;
        this.content = content;
    }

    public static Func1 create(PublishPresenter presenter, String barNum, String bookNum, String title, String content) {
        return new PublishPostFunc(presenter, barNum, bookNum, title, content);
    }

    @Override
    public Object call(Object result) {
        // The input is cast to HttpResult, so any other type throws ClassCastException. The
        // presenter's private builder is reached through access$3300.
        return PublishPresenter.access$3300(presenter, barNum, bookNum, title, content, (HttpResult) result);
    }
}
