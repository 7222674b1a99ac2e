/*
 * Issues the bar detail screen's network calls and reports each outcome to the BarPostCallback
 * view held by LifecycleHolder. Every request is bound to the activity before it runs. Each
 * ApiSubscriber turns a success into a view update and a failure into showError with a prefixed
 * message. Detail and post-list loads go through requestCached, while sign-in and follow changes
 * use plain request. A successful follow change also triggers a fresh detail load.
 */
package com.weltevik.writing.ui.bar;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.resp.BarSignData;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimplePostListData;
import com.weltevik.writing.callback.BarPostCallback;
import com.weltevik.writing.forum.BarSignRequest;
import com.weltevik.writing.forum.BarTextRequest;
import com.weltevik.writing.forum.JoinBarRequest;
import com.weltevik.writing.forum.PostListRequest;
import com.weltevik.writing.payment.ApiSubscriber;

public class BarDetailPresenter extends LifecycleHolder<BarPostCallback.Callback> {
    public BarDetailPresenter(BarPostCallback.Callback value, RxAppCompatActivity activity) {
        super(value, activity);
    }

    public void loadBarDetail(final String barNum, boolean refresh) {
        new BarTextRequest(barNum)
                .bind(activity)
                .requestCached("bar_detail_" + barNum, refresh)
                .subscribe(new ApiSubscriber<SimpleBarData>() {
                    @Override
                    public void onSuccess(SimpleBarData data) {
                        value.showBarDetail(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.showError("吧详情获取失败：" + e.getMessage());
                    }
                });
    }

    public void signIn(String barNum) {
        new BarSignRequest(barNum)
                .bind(activity)
                .request().subscribe(new ApiSubscriber<BarSignData>() {
            @Override public void onSuccess(BarSignData data) {
                // Only the continuitySign field of the sign-in result reaches the view.
                value.onSignSuccess(data.continuitySign);
            }

            @Override public void onFailure(Throwable e) {
                value.showError("签到失败：" + e.getMessage());
            }
        });
    }

    /**
     * desc true sends "DESC", and false sends null. The key holds the bar, the post type and the
     * order, and the flag is true for any offset above 0.
     */
    public void loadPostList(final String barNum, final int postType, final int offset, final int limit, boolean desc) {
        new PostListRequest(barNum, postType, offset, limit, desc ? "DESC" : null)
                .bind(activity)
                .requestCached("post_list_" + barNum + "_" + postType + "_" + desc, offset > 0)
                .subscribe(new ApiSubscriber<SimplePostListData>() {
                    @Override
                    public void onSuccess(SimplePostListData data) {
                        // offset and limit come from this call's own arguments, not from the
                        // response. For example, offset 40 with limit 20 reaches showPostList as
                        // 40 and 20.
                        value.showPostList(data, offset, limit);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.showError("帖子列表加载失败：" + e.getMessage());
                    }
                });
    }

    public void followBar(final String barNum, final boolean follow) {
        // The follow flag becomes the request's numeric argument: true sends 1 and false sends 0.
        new JoinBarRequest(barNum, follow ? 1 : 0)
                .bind(activity)
                .request().subscribe(new ApiSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                // After a successful change, the detail is requested again with refresh set to
                // true, and then the view is told the new follow state.
                loadBarDetail(barNum, true);
                value.onFollowChanged(follow);
            }

            @Override
            public void onFailure(Throwable e) {
                // The message prefix follows the attempted action, so follow=false produces the
                // unfollow wording.
                value.showError((follow ? "关注" : "取消关注") + "失败：" + e.getMessage());
            }
        });
    }
}
