/*
 * Loads and updates the current user's profile data for the "mine" fragment and pushes the results
 * to the view callback held in value. There are three independent requests: cached user info, a
 * signature edit and a new-message count. Each one is bound to the fragment's lifecycle. User info
 * is also saved to UserPrefs before it is shown. Failures either hide the loading state or, for
 * the message count, are ignored.
 */
package com.weltevik.writing.ui.mine;

import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.req.EditSignatureReq;
import com.weltevik.writing.bean.req.UserInfoReq;
import com.weltevik.writing.bean.resp.MessageCountData;
import com.weltevik.writing.bean.resp.UserInfoData;
import com.weltevik.writing.callback.UserCallback;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.user.EditSignatureTask;
import com.weltevik.writing.user.NewMessageCountTask;
import com.weltevik.writing.user.UserInfoTask;
import com.weltevik.writing.util.ToastUtils;

public class MinePresenter extends LifecycleHolder<UserCallback.Callback> {

    public MinePresenter(UserCallback.Callback view, com.trello.rxlifecycle.components.support.RxFragment fragment) {
        super(view, fragment);
    }

    public void loadUserInfo() {
        // Uses a cached request under the key "mine_personal_info". A failure only hides the
        // loading indicator and shows no message.
        new UserInfoTask(new UserInfoReq(0L)).bind(fragment).requestCached("mine_personal_info")
                .subscribe(new ApiSubscriber<UserInfoData>() {
                    @Override
                    public void onSuccess(UserInfoData userInfoData) {
                        UserPrefs.setUserInfo(userInfoData);
                        value.showUserInfo(userInfoData);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.hideLoading();
                    }
                });
    }

    /**
     * The signature is final so the subscriber can show the submitted text; the server's string
     * reply is not used.
     */
    public void updateSignature(final String signature) {
        new EditSignatureTask(new EditSignatureReq(signature)).bind(fragment).request()
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showShort("签名已更新");
                        value.showSignature(signature);
                        value.hideLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort("签名更新失败：" + e.getMessage());
                        value.hideLoading();
                    }
                });
    }

    /**
     * Errors are swallowed, so the badge simply keeps its previous value when the request fails.
     */
    public void loadMessageCount() {
        new NewMessageCountTask().bind(fragment).request()
                .subscribe(new ApiSubscriber<MessageCountData>() {
                    @Override
                    public void onSuccess(MessageCountData data) {
                        if(data != null) {
                            // The badge shows the sum of the three counts. For example, 2
                            // comments, 1 fan and 3 likes show 6. A null payload leaves the badge
                            // untouched.
                            value.showMessageCount(data.newCommentCount + data.newFansCount + data.newLikeCount);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
}
