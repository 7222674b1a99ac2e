/*
 * Turns post-detail screen actions into forum requests and reports each outcome to the
 * PostCallback.Callback held as value. Every request is bound to the activity passed to the
 * constructor before it runs. Reads of the post, comments and bar go through requestCached under
 * keys built from their ids. Writes for comment, like and follow use a plain request and, on
 * success, ask the screen to reload or update instead of using the response body. Failures of the
 * post, comment, like and follow calls become an onPostError message prefixed with the action.
 */
package com.weltevik.writing.ui.bar;

import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.forum.BarTextRequest;
import com.weltevik.writing.forum.JoinBarRequest;
import com.weltevik.writing.forum.PostCommentListRequest;
import com.weltevik.writing.forum.PostCommentRequest;
import com.weltevik.writing.forum.PostDetailRequest;
import com.weltevik.writing.forum.ToggleFavoriteRequest;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.req.PostCommentReq;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.bean.resp.SimpleReplyListData;
import com.weltevik.writing.callback.PostCallback;

public class PostDetailPresenter extends LifecycleHolder<PostCallback.Callback> {

    public PostDetailPresenter(PostCallback.Callback callback, RxAppCompatActivity activity) {
        super(callback, activity);
    }

    /**
     * The post is cached under post_detail_ plus its id, so each post keeps its own entry, and the
     * data goes to showPostDetail.
     */
    public void loadPost(long postId) {
        new PostDetailRequest(postId).bind(activity)
                .requestCached("post_detail_" + postId)
                .subscribe(new ApiSubscriber<SimplePostData>() {
                    @Override
                    public void onSuccess(SimplePostData postData) {
                        value.showPostDetail(postData);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.onPostError("帖子详情获取失败：" + e.getMessage());
                    }
                });
    }

    /**
     * The cache key holds the post id and the type, so the landlord filter keeps its own cached
     * first page. The flag passed with it is true only for offset > 0.
     */
    public void loadComments(long postId, final int type, final int offset, final int limit) {
        new PostCommentListRequest(postId, type, offset, limit)
                .bind(activity)
                .requestCached("post_comment_list_" + postId + "_" + type, (0 < offset))
                .subscribe(new ApiSubscriber<SimpleReplyListData>() {
                    @Override
                    public void onSuccess(SimpleReplyListData replyListData) {
                        // The offset and limit captured from the call are handed back with the
                        // page, because only they tie this response to the request that produced
                        // it.
                        value.showComments(replyListData, offset, limit);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.onPostError("回复列表加载失败：" + e.getMessage());
                    }
                });
    }

    /**
     * replyId goes into PostCommentReq together with the text. The response is ignored: on success
     * onRetryLoad makes the screen load again, so the new comment appears from a fresh fetch.
     */
    public void sendComment(long postId, String content, long replyId) {
        new PostCommentRequest(new PostCommentReq(postId, content, replyId)).bind(activity)
                .request()
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        value.onRetryLoad();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.onPostError("评论发送失败：" + e.getMessage());
                    }
                });
    }

    /**
     * actionType is passed to the request unchanged. After success, onRefreshPost reloads the
     * post, so the shown like state comes from the server and is not toggled locally.
     */
    public void likePost(long postId, int actionType) {
        new ToggleFavoriteRequest(postId, actionType).bind(activity)
                .request()
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        value.onRefreshPost();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.onPostError("点赞失败：" + e.getMessage());
                    }
                });
    }

    /**
     * Bar info is cached under bar_detail_ plus the bar number, and showBarInfo receives it.
     */
    public void loadBarInfo(String barNum) {
        new BarTextRequest(barNum).bind(activity).requestCached("bar_detail_" + barNum)
                .subscribe(new ApiSubscriber<SimpleBarData>() {
                    @Override
                    public void onSuccess(SimpleBarData bookBarData) {
                        value.showBarInfo(bookBarData);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * follow becomes 1 or 0 in the request. The same view and flag come back through
     * setFollowState only after the server accepts, and the failure message picks its prefix from
     * follow.
     */
    public void followBar(final TextView view, String barNum, final boolean follow) {
        new JoinBarRequest(barNum, (follow) ? 1 : 0)
                .bind(activity)
                .request()
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        value.setFollowState(view, follow);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.onPostError((follow ? "关注" : "取消关注") + "失败：" + e.getMessage());
                    }
                });
    }
}
