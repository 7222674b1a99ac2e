/*
 * Sends the book detail screen's network requests and reports each outcome to the callback held in
 * value. Every request is tied to the activity through bind(activity). Results arrive in an
 * ApiSubscriber whose onSuccess hands the data to the matching callback method. Every onFailure
 * except the reward-user one shows an error that ends with the exception message. Three requests
 * go through requestCached, each with a key of a fixed prefix plus the book identifier, so each
 * book has separate cache entries.
 */
package com.weltevik.writing.ui.book;

import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.api.request.BookDetailCall;
import com.weltevik.writing.api.request.JoinBookshelfCall;
import com.weltevik.writing.api.request.PostListCall;
import com.weltevik.writing.api.request.RewardedUsersCall;
import com.weltevik.writing.user.FollowUserTask;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.resp.BookDetailData;
import com.weltevik.writing.bean.resp.RewardedUsersData;
import com.weltevik.writing.bean.resp.SimplePostListData;
import com.weltevik.writing.callback.BookDetailCallback;
import com.weltevik.writing.data.EventBusHelper;

public class BookDetailPresenter extends LifecycleHolder<BookDetailCallback.Callback> {

    public BookDetailPresenter(BookDetailCallback.Callback callback, RxAppCompatActivity activity) {
        super(callback, activity);
    }

    /**
     * show is handed unchanged to requestCached as its second argument.
     */
    public void loadBookDetail(final String match, boolean show) {
        new BookDetailCall(match).bind(activity)
                .requestCached("book_detail_" + match, show)
                .subscribe(new ApiSubscriber<BookDetailData>() {
                    @Override
                    public void onSuccess(BookDetailData data) {
                        value.showBookDetail(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.showError("书籍详情获取失败：" + e.getMessage());
                    }
                });
    }

    /**
     * All pages share one cache key per book, and the second flag is false only for the first page
     * (offset 0). offset and limit are passed back to showBookReviews together with the data.
     */
    public void loadBookReviews(String match, final int offset, final int limit) {
        new PostListCall(match, offset, limit).bind(activity)
                .requestCached("book_review_list_" + match, offset > 0)
                .subscribe(new ApiSubscriber<SimplePostListData>() {
                    @Override
                    public void onSuccess(SimplePostListData data) {
                        value.showBookReviews(data, offset, limit);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.showError("书评列表获取失败：" + e.getMessage());
                    }
                });
    }

    /**
     * state true sends 1 and false sends 0. The same view and state come back through
     * onCollectChanged only after the request succeeds, so the UI changes only then.
     */
    public void toggleCollect(final TextView view, String bookId, final boolean state) {
        new JoinBookshelfCall(bookId, state ? 1 : 0).bind(activity).request().subscribe(new ApiSubscriber<Object>() {
            @Override
            public void onSuccess(Object data) {
                value.onCollectChanged(view, state);
            }

            @Override
            public void onFailure(Throwable e) {
                value.showError((state ? "收藏" : "取消收藏") + "失败：" + e.getMessage());
            }
        });
    }

    /**
     * attention maps to 1 or 0 for the request. Only on success are onFollowChanged and
     * EventBusHelper.postUpdate called, so a failed follow posts no update event.
     */
    public void followUser(final long uid, final boolean attention) {
        new FollowUserTask(uid, attention ? 1 : 0).bind(activity).request().subscribe(new ApiSubscriber<Object>() {
            @Override
            public void onSuccess(Object data) {
                value.onFollowChanged(attention);
                EventBusHelper.postUpdate();
            }

            @Override
            public void onFailure(Throwable e) {
                value.showError((attention ? "关注" : "取消关注") + "失败：" + e.getMessage());
            }
        });
    }

    public void loadRewardUsers(String bookNum) {
        // Asks for the first five rewarding users (offset 0, limit 5). Failures are ignored
        // silently, so showRewardUsers is simply not called.
        new RewardedUsersCall(bookNum, 0, 5).bind(activity).requestCached("book_reward_users_" + bookNum).subscribe(new ApiSubscriber<RewardedUsersData>() {
            @Override
            public void onSuccess(RewardedUsersData data) {
                value.showRewardUsers(data);
            }

            @Override
            public void onFailure(Throwable e) {}
        });
    }
}
