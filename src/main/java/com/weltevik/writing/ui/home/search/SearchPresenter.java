/*
 * Sends the search screen's network calls and reports each outcome to the SearchCallback.Callback
 * that LifecycleHolder holds as value. Every request is bound to the activity given at
 * construction before it is sent. Each success or failure becomes one callback, except a failed
 * hot-search load, which reports nothing. The follow and join calls echo the requested boolean
 * back, so the caller can redraw the view that was tapped.
 */
package com.weltevik.writing.ui.home.search;

import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.resp.HotSearchData;
import com.weltevik.writing.bean.resp.SearchData;
import com.weltevik.writing.callback.SearchCallback;
import com.weltevik.writing.forum.JoinBarRequest;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.payment.explore.HotSearchCall;
import com.weltevik.writing.payment.explore.SearchCall;
import com.weltevik.writing.user.FollowUserTask;

public class SearchPresenter extends LifecycleHolder<SearchCallback.Callback> {


    public SearchPresenter(SearchCallback.Callback value, RxAppCompatActivity activity) {
        super(value, activity);
    }


    /**
     * The final title is captured so that onSearchResult can pair the data with the query that
     * produced it; sort goes to SearchCall as given.
     */
    public void search(final String title, String sort) {
        new SearchCall(title, sort).bind(activity).request().subscribe(new ApiSubscriber<SearchData>() {
            @Override
            public void onSuccess(SearchData data) {
                value.onSearchResult(data, title);
            }

            @Override
            public void onFailure(Throwable e) {
                value.onSearchError("搜索失败：" + e.getMessage());
            }
        });
    }


    /**
     * isFollowed is sent as 1 for true and 0 for false. On success the same value goes to
     * setFollowState; the follow state is not read back from the server.
     */
    public void toggleFollow(final TextView view, final long userId, final boolean isFollowed) {
        new FollowUserTask(userId, isFollowed ? 1 : 0).bind(activity).request().subscribe(new ApiSubscriber<Object>() {
            @Override
            public void onSuccess(Object result) {
                value.setFollowState(view, isFollowed);
            }

            @Override
            public void onFailure(Throwable e) {
                value.onSearchError((isFollowed ? "关注" : "取消关注") + "失败：" + e.getMessage());
            }
        });
    }

    /**
     * Joins (1) or leaves (0) a bar; on success the button takes the asked state.
     */
    public void joinBar(final ImageView view, String barNum, final boolean join) {
        new JoinBarRequest(barNum, join ? 1 : 0).bind(activity).request().subscribe(new ApiSubscriber<Object>() {
            @Override
            public void onSuccess(Object result) {
                value.setJoinState(view, join);
            }

            @Override
            public void onFailure(Throwable e) {
                value.onSearchError((join ? "关注" : "取消关注") + "失败：" + e.getMessage());
            }
        });
    }

    /**
     * Goes through requestCached with the key "hot_search", and a failure produces no callback at
     * all.
     */
    public void loadHotSearch() {
        new HotSearchCall().bind(activity).requestCached("hot_search").subscribe(new ApiSubscriber<HotSearchData>() {
            @Override
            public void onSuccess(HotSearchData data) {
                value.onHotSearchLoaded(data);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

}
