/*
 * Runs AuthorActivity's network requests and hands the results back through the
 * AuthorCallback.Callback it was built with. Each load builds a call object, binds it to the
 * activity, requests it with a cache key and forwards a successful result to the matching show
 * method. Failures of the four loads are ignored, so a failed section keeps its current content.
 * toggleFollow sends a follow or unfollow request and reports through setFollowState or showError.
 */
package com.weltevik.writing.ui.home.author;

import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.resp.AuthorInterviewData;
import com.weltevik.writing.bean.resp.AuthorInterviewListData;
import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.bean.resp.SimpleUserListData;
import com.weltevik.writing.callback.AuthorCallback;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.payment.explore.AuthorInterviewListCall;
import com.weltevik.writing.payment.explore.BannerCall;
import com.weltevik.writing.payment.explore.InterviewAuthorCall;
import com.weltevik.writing.payment.explore.NewHallCall;
import com.weltevik.writing.user.FollowUserTask;

public class AuthorPresenter extends LifecycleHolder<AuthorCallback.Callback>{
    public AuthorPresenter(AuthorCallback.Callback holder, RxAppCompatActivity target) {
        super(holder, target);
    }

    public void loadBanners(){
        // Cached under the key banner_3; unlike the paged loads, no second flag is passed to
        // requestCached.
        new BannerCall(3).bind(activity).requestCached("banner_3").subscribe(new ApiSubscriber<BannerData>(){

            @Override
            public void onSuccess(BannerData result) {
                value.showBanners(result);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    public void loadNewAuthor() {
        new NewHallCall().bind(activity).requestCached("new_author").subscribe(new ApiSubscriber<AuthorInterviewData>(){

            @Override
            public void onSuccess(AuthorInterviewData result) {
                value.showNewAuthor(result);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    public void loadInterviews(final int offset,final int limit){
        // The extra requestCached flag is true only for pages after the first (offset > 0).
        new AuthorInterviewListCall(offset,limit).bind(activity).requestCached("interview_list", offset > 0).subscribe(new ApiSubscriber<AuthorInterviewListData>() {
            @Override
            public void onSuccess(AuthorInterviewListData result) {
                value.showInterview(result);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    public void loadSettledAuthors(final int offset,final int limit){
        new InterviewAuthorCall(offset,limit).bind(activity).requestCached("settled_list", offset > 0).subscribe(new ApiSubscriber<SimpleUserListData>() {
            @Override
            public void onSuccess(SimpleUserListData result) {
                value.showSettledAuthors(result);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    public void toggleFollow(final TextView tv,long userId, final boolean follow) {
        // The request carries 1 to follow and 0 to unfollow.
        FollowUserTask task = new FollowUserTask(userId, follow ? 1 : 0);
        task.bind(activity).request().subscribe(new ApiSubscriber<Object>() {
            @Override
            public void onSuccess(Object result) {
                // On success the view is set to the requested state, and an update is then posted
                // through EventBusHelper.
                value.setFollowState(tv, follow);
                EventBusHelper.postUpdate();
            }

            @Override
            public void onFailure(Throwable t) {
                // The message puts the follow or unfollow action text in front of the throwable's
                // message.
                value.showError((follow ? "关注" : "取消关注") + "失败：" + t.getMessage());
            }
        });
    }
}
