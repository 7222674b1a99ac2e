/*
 * Runs the settled-authors screen's two network calls, a paged author list and a follow toggle.
 * Each call is bound to the activity given at construction and then subscribed. On success or
 * failure the result goes back to the callback held by the LifecycleHolder base. Failures reach
 * the callback only as a prefixed message string.
 */
package com.weltevik.writing.ui.home.author;

import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.payment.explore.InterviewAuthorCall;
import com.weltevik.writing.user.FollowUserTask;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.resp.SimpleUserListData;
import com.weltevik.writing.callback.UserListCallback;

public class SettledAuthorsPresenter extends LifecycleHolder<UserListCallback.Callback> {

    public SettledAuthorsPresenter(UserListCallback.Callback callback, RxAppCompatActivity activity) {
        super(callback, activity);
    }

    /**
     * offset is the number of authors already shown. The cache flag passed under "settled_authors" is
     * true only for pages after the first.
     */
    public void loadAuthors(final int offset, final int limit) {
        new InterviewAuthorCall(offset, limit)
                .bind(activity)
                .requestCached("settled_authors", offset > 0)
                .subscribe(new ApiSubscriber<SimpleUserListData>() {
                    @Override
                    public void onSuccess(SimpleUserListData data) {
                        // The request's own offset and limit are passed along with the data,
                        // because the response alone does not carry them.
                        value.showAuthors(offset, limit, data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The prefix means "request failed", and the exception message follows it.
                        value.showError("请求失败：" + e.getMessage());
                    }
                });
    }

    public void toggleFollow(final TextView view, long auth_userid, final boolean follow) {
        // The follow flag goes to the server as an int: 1 to follow, 0 to unfollow.
        new FollowUserTask(auth_userid, follow ? 1 : 0)
                .bind(activity)
                .request()
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The view is updated only after the server accepts the change. A failed
                        // request never calls setFollowState.
                        value.setFollowState(view, follow);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The prefix names the attempted action, so a failed unfollow and a failed
                        // follow read differently.
                        value.showError((follow ? "关注" : "取消关注") + "失败：" + e.getMessage());
                    }
                });
    }

}
