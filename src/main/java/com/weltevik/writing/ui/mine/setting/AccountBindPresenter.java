/*
 * Turns third-party account binding, unbinding and profile loading into server requests tied to
 * the activity's lifecycle, and reports each outcome to the listener held in `value`. Weibo
 * binding takes two steps: the token and uid fetch the Weibo profile, then BindInfoMapper
 * flat-maps that profile into bindWeiboUser. bindWeiboUser stores the nickname in wbNickname
 * before sending the bind request, and the success callback later reads it. WeChat and QQ bind in
 * one request with a nickname the caller supplies. Each platform reports success through its own
 * listener method, and every failure goes to onInfo as a prefixed message with the throwable's
 * text.
 */
package com.weltevik.writing.ui.mine.setting;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.auth.ThirdBindRequest;
import com.weltevik.writing.auth.ThirdUnbindRequest;
import com.weltevik.writing.payment.platform.WeiboUserInfoCall;
import com.weltevik.writing.user.UserInfoTask;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.ThirdBindReq;
import com.weltevik.writing.bean.req.ThirdUnbindReq;
import com.weltevik.writing.bean.req.UserInfoReq;
import com.weltevik.writing.bean.resp.UserInfoData;
import com.weltevik.writing.bean.support.WBUserInfo;
import com.weltevik.writing.callback.UserInfoCallback;
import com.weltevik.writing.local.UserPrefs;

import rx.Observable;

public class AccountBindPresenter extends LifecycleHolder<UserInfoCallback.Listener> {

    /**
     * Written by bindWeiboUser during the flatMap step and read by the Weibo success callback. It
     * is not updated when the Weibo lookup yields null, so it can still hold an earlier value.
     */
    private String wbNickname;

    public AccountBindPresenter(UserInfoCallback.Listener listener, RxAppCompatActivity fragment) {
        super(listener, fragment);
    }

    /**
     * The uid goes into BindInfoMapper and becomes the union id of the bind request. The final
     * subscriber only sees the server's bind result, which is why the nickname travels through
     * wbNickname.
     */
    public void bindWeibo(String accessToken, final String uid) {
        new WeiboUserInfoCall(accessToken, uid).bind(activity).request()
                .flatMap(BindInfoMapper.create(this, uid))
                .subscribe(new ApiSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        value.onNotice(wbNickname);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        value.onInfo("微博绑定失败：" + t.getMessage());
                    }

                });
    }

    /**
     * Package-private so BindInfoMapper can call it. With a null profile no bind request is sent;
     * a single empty HttpResult is emitted instead, so the chain still produces a value.
     */
    Observable bindWeiboUser(String wbUnionId, WBUserInfo userInfo) {
        if (userInfo != null) {
            ThirdBindReq req = new ThirdBindReq();
            req.nickname = userInfo.name;
            req.wbUnionId = wbUnionId;

            // Recorded here because the subscriber in bindWeibo never receives the Weibo profile
            // itself.
            wbNickname = userInfo.name;
            return new ThirdBindRequest(req).bind(activity).request();
        }
        return Observable.just(new HttpResult());
    }

    /**
     * nickname is final so the anonymous subscriber can hand it to onWarning once the server
     * accepts the bind.
     */
    public void bindWeixin(String wxUnionId, final String nickname) {
        ThirdBindReq req = new ThirdBindReq();
        req.nickname = nickname;
        req.wxUnionId = wxUnionId;

        new ThirdBindRequest(req).bind(activity).request()
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        value.onWarning(nickname);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        value.onInfo("微信绑定失败：" + t.getMessage());
                    }
                });
    }

    /**
     * Same flow as bindWeixin, except the union id goes into qqUnionId and success is reported
     * through onError.
     */
    public void bindQq(String qqUnionId, final String nickname) {
        ThirdBindReq req = new ThirdBindReq();
        req.nickname = nickname;
        req.qqUnionId = qqUnionId;

        new ThirdBindRequest(req).bind(activity).request()
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        value.onError(nickname);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        value.onInfo("QQ绑定失败：" + t.getMessage());
                    }
                });
    }

    /**
     * On success the type picks the listener method: 1 calls onWarning, 2 calls onError, and any
     * other value calls onNotice. Each call passes null where the matching bind passes the
     * nickname.
     */
    public void unbindThird(final int type) {
        new ThirdUnbindRequest(new ThirdUnbindReq(type)).bind(activity).request().subscribe(new ApiSubscriber<Object>() {

            @Override
            public void onSuccess(Object o) {
                if (type == 1) {
                    // 微信
                    value.onWarning(null);
                } else if (type == 2) {
                    // QQ
                    value.onError(null);
                } else {
                    // 微博
                    value.onNotice(null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                value.onInfo("解绑失败：" + t.getMessage());
            }
        });
    }

    /**
     * The profile is stored in UserPrefs before the listener is told, so a listener that reads
     * UserPrefs already sees the new data.
     */
    public void loadUserInfo() {
        new UserInfoTask(new UserInfoReq(0L))
                .bind(activity).request().subscribe(new ApiSubscriber<UserInfoData>() {

            @Override
            public void onSuccess(UserInfoData userInfoData) {
                UserPrefs.setUserInfo(userInfoData);
                value.onUserInfo(userInfoData);
            }

            @Override
            public void onFailure(Throwable t) {
                value.onInfo("获取个人信息失败：" + t.getMessage());
            }
        });
    }

}
