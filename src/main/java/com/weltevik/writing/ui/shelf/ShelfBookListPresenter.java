/*
 * Fetches one page of the user's bookshelf through MyBookshelfCall and reports the result to the
 * callback held in value. Success goes to showBookList and failure to showError, and the request
 * is bound to the fragment passed to the constructor.
 */
package com.weltevik.writing.ui.shelf;

import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.api.request.MyBookshelfCall;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.resp.SimpleBookListData;
import com.weltevik.writing.callback.BookListCallback;

public class ShelfBookListPresenter extends LifecycleHolder<BookListCallback.Callback> {

    public ShelfBookListPresenter(BookListCallback.Callback value,
                                  com.trello.rxlifecycle.components.support.RxFragment fragment) {
        super(value, fragment);
    }

    /**
     * start is the item offset and limit the page size. The second requestCached argument is true
     * for any page after the first or whenever cache is set, and false only for a first page with
     * cache off.
     */
    public void loadBooks(int start, int limit, boolean cache) {
        MyBookshelfCall service = new MyBookshelfCall(start, limit);
        service.bind(fragment)
                .requestCached("my_bookshelf_list", start > 0 || cache)
                .subscribe(new ApiSubscriber<SimpleBookListData>() {
                    @Override
                    public void onSuccess(SimpleBookListData resp) {
                        value.showBookList(resp, start, limit);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.showError("书架列表获取失败：" + e.getMessage());
                    }
                });
    }
}
