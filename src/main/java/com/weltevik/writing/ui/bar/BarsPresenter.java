/*
 * Drives the bars home screen's data for a BarHomeCallback view hosted by a fragment. It loads
 * banners, hot posts and hot bars through cached requests, and it toggles following a bar through
 * a plain request. Each ApiSubscriber maps a success to one view method. The hot-list and follow
 * failures go to showError with a message prefix.
 */
package com.weltevik.writing.ui.bar;

import android.widget.ImageView;

import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.bean.resp.SimplePostListData;
import com.weltevik.writing.payment.explore.BannerCall;
import com.weltevik.writing.callback.BarHomeCallback;
import com.weltevik.writing.forum.HotBarsRequest;
import com.weltevik.writing.forum.HotPostsRequest;
import com.weltevik.writing.forum.JoinBarRequest;
import com.weltevik.writing.payment.ApiSubscriber;

public class BarsPresenter extends LifecycleHolder<BarHomeCallback.Callback> {
    public BarsPresenter(BarHomeCallback.Callback value, com.trello.rxlifecycle.components.support.RxFragment fragment) {
        super(value, fragment);
    }

    public void loadBanners() {
        // The argument 2 is sent in the call and also named in the cache key "banner_2", so the
        // two must change together.
        new BannerCall(2)
                .bind(fragment).requestCached("banner_2").subscribe(new ApiSubscriber<BannerData>() {
            @Override
            public void onSuccess(BannerData data) {
                value.showBanner(data);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void loadHotTopics(final int offset, final int limit, final boolean refresh) {
        // One cache key covers all offsets. The flag is true for any offset above 0, so offset 0
        // passes false.
        new HotPostsRequest(offset, limit).bind(fragment).requestCached("hot_topic_list", offset > 0)
                .subscribe(new ApiSubscriber<SimplePostListData>() {
                    @Override
                    public void onSuccess(SimplePostListData data) {
                        // refresh is never sent to the server; it only goes back to the view along
                        // with the result.
                        value.showHotTopics(offset, limit, data, refresh);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.showError("加载失败：" + e.getMessage());
                    }
                });
    }

    public void loadHotBars(final int page, final int limit, boolean refresh) {
        // Unlike the other calls here, this one binds both activity and fragment, and it passes
        // refresh straight through as the cache flag.
        new HotBarsRequest(page, limit)
                .bind(activity, fragment)
                .requestCached("hot_bar_list", refresh).subscribe(new ApiSubscriber<SimpleBarListData>() {
            @Override
            public void onSuccess(SimpleBarListData data) {
                value.showHotBars(page, limit, data);
            }

            @Override
            public void onFailure(Throwable e) {
                value.showError("请求失败：" + e.getMessage());
            }
        });
    }

    public void toggleFollow(final ImageView view, final String barNum, final boolean follow) {
        // true sends 1 and false sends 0.
        new JoinBarRequest(barNum, follow ? 1 : 0)
                .bind(fragment).request().subscribe(new ApiSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The same ImageView passed into toggleFollow comes back with the result, tying
                // the outcome to that one tapped view.
                value.onFollowChanged(view, follow);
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
