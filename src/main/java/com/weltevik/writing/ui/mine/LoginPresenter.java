/*
 * Runs the login flows for the login screen and reports each outcome to the view callback held in
 * value. There are four flows: password, Weibo, QQ and WeChat. Each one builds a request and binds
 * it to the activity's lifecycle before sending it. On success the returned uid and token are
 * written to UserPrefs before onLoginSuccess is called, so the next screen can read the stored
 * session. The Weibo flow has two steps: it fetches the Weibo profile first, then ThirdLoginMapper
 * calls back into buildThirdLoginObservable to start the third-party login.
 */
package com.weltevik.writing.ui.mine;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.auth.LoginRequest;
import com.weltevik.writing.auth.ThirdLoginRequest;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.LoginReq;
import com.weltevik.writing.bean.req.ThirdLoginReq;
import com.weltevik.writing.bean.resp.LoginData;
import com.weltevik.writing.bean.support.WBUserInfo;
import com.weltevik.writing.callback.LoadCallback;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.payment.platform.WeiboUserInfoCall;

import rx.Observable;

public class LoginPresenter extends LifecycleHolder<LoadCallback.Callback> {

    public LoginPresenter(LoadCallback.Callback mainView, RxAppCompatActivity activity) {
        super(mainView, activity);
    }

    /**
     * Stores the token first and then the uid. Failures reach the view as one message with the
     * exception text appended.
     */
    public void loginByPassword(String account, String password) {
        new LoginRequest(new LoginReq(account, password)).bind(activity).request()
                .subscribe(new ApiSubscriber<LoginData>() {
                    @Override
                    public void onSuccess(LoginData data) {
                        UserPrefs.setUserToken(data.token);
                        UserPrefs.setUserId(data.uid);
                        value.onLoginSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.onLoginFailed("登录失败：" + e.getMessage());
                    }
                });
    }

    /**
     * The uid is what ThirdLoginMapper receives as its token, so it ends up in wbUnionId. The
     * profile call's token is used only to fetch the profile.
     */
    public void loginByWeibo(String token, String uid) {

        new WeiboUserInfoCall(token, uid).bind(activity).request()
                .flatMap(ThirdLoginMapper.of(this, uid))
                .subscribe(new ApiSubscriber<LoginData>() {
                    @Override
                    public void onSuccess(LoginData data) {
                        // A null payload is reported as a Weibo authorization failure rather than
                        // being stored.
                        if (data == null) {
                            value.onLoginFailed("微博授权失败");
                        } else {
                            saveLoginData(data);
                            value.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        value.onLoginFailed("微博授权失败：" + e.getMessage());
                    }
                });
    }

    /**
     * Package-private because ThirdLoginMapper calls it from inside the Weibo flatMap. The token
     * parameter carries the Weibo uid.
     */
    Observable buildThirdLoginObservable(String token, WBUserInfo userInfo) {
        Observable observable;
        if (userInfo != null) {
            ThirdLoginReq req = new ThirdLoginReq();
            req.head = userInfo.profile_image_url;
            req.nickname = userInfo.name;
            req.wbUnionId = token;
            observable = new ThirdLoginRequest(req).bind(activity).request();
        } else {
            // With no profile, a blank HttpResult is emitted instead of an error, so the chain
            // still reaches the subscriber.
            observable = Observable.just(new HttpResult());
        }
        return observable;
    }

    /**
     * The QQ openId goes into qqUnionId. Unlike the Weibo flow, this one does not check the
     * payload for null before saving it.
     */
    public void loginByQq(String openId, String nickname, String headUrl) {
        ThirdLoginReq req = new ThirdLoginReq();
        req.nickname = nickname;
        req.head = headUrl;
        req.qqUnionId = openId;
        new ThirdLoginRequest(req).bind(activity).request().subscribe(new ApiSubscriber<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                saveLoginData(data);
                value.onLoginSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                value.onLoginFailed("QQ授权失败：" + e.getMessage());
            }
        });
    }

    /**
     * Same as the QQ flow, except the openId fills wxUnionId.
     */
    public void loginByWeChat(String openId, String nickname, String headUrl) {
        ThirdLoginReq req = new ThirdLoginReq();
        req.nickname = nickname;
        req.head = headUrl;
        req.wxUnionId = openId;
        new ThirdLoginRequest(req).bind(activity).request().subscribe(new ApiSubscriber<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                saveLoginData(data);
                value.onLoginSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                value.onLoginFailed("微信授权失败：" + e.getMessage());
            }
        });
    }

    /**
     * Dereferences data directly, so callers must pass a non-null result.
     */
    private void saveLoginData(LoginData data) {
        UserPrefs.setUserId(data.uid);
        UserPrefs.setUserToken(data.token);
    }
}
