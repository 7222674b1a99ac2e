/*
 * Loads bar lists for a BarListCallback view, hosted by either an activity or a fragment. Both
 * constructors feed the same bind(activity, fragment) call in each request. loadBarList pages by
 * type, and loadUserBars fetches the bars a user follows. Both report results through showBarList.
 */
package com.weltevik.writing.ui.bar;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.callback.BarListCallback;
import com.weltevik.writing.forum.BarListRequest;
import com.weltevik.writing.forum.FollowedBarsRequest;
import com.weltevik.writing.payment.ApiSubscriber;

public class BarListPresenter extends LifecycleHolder<BarListCallback.Callback> {
    public BarListPresenter(BarListCallback.Callback value, RxAppCompatActivity activity) {
        super(value, activity);
    }

    /**
     * This is the fragment-hosted variant; the request code below is shared with the
     * activity-hosted constructor.
     */
    public BarListPresenter(BarListCallback.Callback value, com.trello.rxlifecycle.components.support.RxFragment fragment) {
        super(value, fragment);
    }

    public void loadBarList(final int type, final int page, final int limit, boolean refresh) {
        // The cache key holds only the type, so every page of one type shares it. The second
        // argument is true on page 1 or on an explicit refresh.
        new BarListRequest(type, page, limit)
                .bind(activity, fragment)
                .requestCached("bar_list_" + type, page == 1 || refresh)
                .subscribe(new ApiSubscriber<SimpleBarListData>() {
                    @Override
                    public void onSuccess(SimpleBarListData data) {
                        // The page is turned into a row offset: page 3 with limit 20 gives
                        // (3-1)*20 = 40, and page 1 gives 0.
                        value.showBarList((page - 1) * limit, limit, data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // No list is how the view is told the load failed.
                        value.showBarList((page - 1) * limit, limit, null);
                    }
                });
    }

    public void loadUserBars(long uid, final int page, final int limit) {
        // Only uid goes into the request. page and limit are passed only to showBarList, and the
        // cache flag is true for any page above 0.
        new FollowedBarsRequest(uid)
                .bind(activity, fragment)
                .requestCached("user_bar_list_" + uid, page > 0)
                .subscribe(new ApiSubscriber<SimpleBarListData>() {
                    @Override
                    public void onSuccess(SimpleBarListData data) {
                        // Unlike loadBarList, page is passed on as it is, not converted to an
                        // offset.
                        value.showBarList(page, limit, data);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
}
