/*
 * Runs the home page's network requests and passes the results to the HomePageCallback.Callback
 * held by LifecycleHolder as value. Each method builds one request object, binds it to the
 * RxFragment given at construction, and subscribes with an ApiSubscriber whose onSuccess hands the
 * response to the matching callback method. The load methods use requestCached with a string key
 * and leave onFailure empty. The two follow methods use request() with no key and report failures
 * through onError2.
 */
package com.weltevik.writing.ui.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.bean.resp.HotUserData;
import com.weltevik.writing.bean.resp.NoticeListData;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.bean.resp.SimpleBookListData;
import com.weltevik.writing.callback.HomePageCallback;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.forum.JoinBarRequest;
import com.weltevik.writing.payment.explore.BannerCall;
import com.weltevik.writing.payment.explore.HotOriginalCall;
import com.weltevik.writing.payment.explore.HotUserCall;
import com.weltevik.writing.payment.explore.NewestBarCall;
import com.weltevik.writing.payment.explore.NoticeCall;
import com.weltevik.writing.api.request.HotBooksCall;
import com.weltevik.writing.user.FollowUserTask;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends LifecycleHolder<HomePageCallback.Callback> {

    /**
     * view becomes the holder's value field and fragment the binding target; HomeFragment passes
     * itself as both.
     */
    public HomePresenter(HomePageCallback.Callback view, RxFragment fragment) {
        super(view, fragment);
    }

    public void loadBanner() {
        // A failed banner load calls nothing, so the pager stays as it was.
        new BannerCall(1)
                .bind(fragment)
                .requestCached("banner_1")
                .subscribe(new ApiSubscriber<BannerData>() {
                    @Override
                    public void onSuccess(BannerData json) {
                        value.onBannerLoaded(json);
                    }

                    @Override
                    public void onFailure(Throwable err) {

                    }
                });
    }

    public void loadHotOriginal(int offset) {
        // Asks for 6 items starting at offset. The cache key includes the offset, so each page is
        // cached on its own; offset 12 uses hot_original_12. The result is delayed 100 ms and
        // delivered on the main thread, where onHotOriginalLoaded changes views.
        new HotOriginalCall(offset, 6)
                .bind(fragment)
                .requestCached("hot_original_" + offset)
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<SimpleBookListData>() {
                    @Override
                    public void onSuccess(SimpleBookListData json) {
                        value.onHotOriginalLoaded(json);
                    }

                    @Override
                    public void onFailure(Throwable err) {

                    }
                });
    }

    public void loadHotUsers() {
        new HotUserCall()
                .bind(fragment)
                .requestCached("hot_user")
                .subscribe(new ApiSubscriber<HotUserData>() {
                    @Override
                    public void onSuccess(HotUserData json) {
                        value.onHotUsersLoaded(json);
                    }

                    @Override
                    public void onFailure(Throwable err) {

                    }
                });
    }

    public void loadBookRecommend() {
        new HotBooksCall()
                .bind(fragment)
                .requestCached("book_recommend")
                .subscribe(new ApiSubscriber<SimpleBookListData>() {
                    @Override
                    public void onSuccess(SimpleBookListData json) {
                        value.onBookRecommendLoaded(json);
                    }

                    @Override
                    public void onFailure(Throwable err) {

                    }
                });
    }

    /**
     * Also runs after each successful followUser, through onUserFollowChanged, to refresh the bar
     * list.
     */
    public void loadNewBars() {
        new NewestBarCall()
                .bind(fragment)
                .requestCached("newest_bar")
                .subscribe(new ApiSubscriber<SimpleBarListData>() {
                    @Override
                    public void onSuccess(SimpleBarListData json) {
                        value.onNewBarsLoaded(json);
                    }

                    @Override
                    public void onFailure(Throwable err) {
                    }
                });
    }

    /**
     * Sends 1 to follow and 0 to unfollow. iv and follow are final because the anonymous
     * subscriber reads them when the response arrives.
     */
    public void followUser(final ImageView iv, String token, final boolean follow) {
        new JoinBarRequest(token, follow ? 1 : 0)
                .bind(fragment)
                .request()
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object json) {
                        value.onUserFollowChanged(iv, follow);
                    }

                    @Override
                    public void onFailure(Throwable err) {
                        // The message is the follow or unfollow wording chosen by follow, a
                        // full-width colon, then err.getMessage(). A null message is appended as
                        // the text null.
                        value.onError2((follow ? "关注" : "取消关注") + "失败：" + err.getMessage());
                    }
                });
    }

    /**
     * Same request pattern as followUser, but with FollowUserTask and a numeric uid.
     */
    public void followBook(final TextView tv, long uid, final boolean follow) {
        new FollowUserTask(uid, follow ? 1 : 0)
                .bind(fragment)
                .request()
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object json) {
                        value.onBookFollowChanged(tv, follow);
                        EventBusHelper.postUpdate();
                    }

                    @Override
                    public void onFailure(Throwable err) {
                        value.onError2((follow ? "关注" : "取消关注") + "失败：" + err.getMessage());
                    }
                });
    }

    public void loadNotices() {
        new NoticeCall()
                .bind(fragment)
                .requestCached("notice_list")
                .subscribe(new ApiSubscriber<NoticeListData>() {
                    @Override
                    public void onSuccess(NoticeListData json) {
                        // onNoticeLoaded ignores a null response or list, so a failure or empty
                        // answer keeps the current notices.
                        value.onNoticeLoaded(json);
                    }

                    @Override
                    public void onFailure(Throwable err) {

                    }
                });
    }
}
