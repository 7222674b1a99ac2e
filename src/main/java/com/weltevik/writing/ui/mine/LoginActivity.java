/*
 * Login screen that offers phone and password plus WeChat, QQ and Weibo sign-in, and each path
 * ends in a LoginPresenter call after showLoading. Results come back through onLoginSuccess, which
 * shows a toast and posts a delayed runnable, or through onLoginFailed, which shows the message.
 * QQ and Weibo results return through onActivityResult, which relays them to their SDK handlers.
 * The WeChat result arrives as a TripleStringEvent on the event bus, so registration in initViews
 * and unregistration in onDestroy bracket the activity's life. The QQ and Weibo listeners and the
 * Weibo handler are created on the first click and reused.
 */
package com.weltevik.writing.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.support.QQAuthResult;
import com.weltevik.writing.bean.support.QQUserInfo;
import com.weltevik.writing.callback.LoadCallback;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.event.message.TripleStringEvent;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.StatusBarUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.ui.MainActivity;
import com.weltevik.writing.ui.mine.setting.ForgetPwdActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 */

public class LoginActivity extends BaseSwipeBackActivity implements LoadCallback.Callback {

    @BindView(R.id.et_login_phone)
    EditText mEtPhone;

    @BindView(R.id.et_login_pwd)
    EditText mEtPwd;

    private LoginPresenter loginPresenter;
    private SsoHandler weiboSsoHandler;
    /**
     * Replaced on every QQ click; onActivityResult forwards QQ results only once this has been
     * set.
     */
    private Tencent tencentApi;
    /**
     * Built on the first QQ click. It parses the auth result, stores openid and token on
     * tencentApi, then requests user info with qqUserInfoListener.
     */
    private IUiListener qqAuthListener;
    private IUiListener qqUserInfoListener;
    private WbAuthListener weiboAuthListener;

    public static void start(Context context, boolean fade) {
        context.startActivity(new Intent(context, LoginActivity.class).putExtra("fade", fade));
    }

    @Override
    protected int getLayoutId() {
        tintStatusBar = false;
        StatusBarUtils.setColor(this, 0x33333333);
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        EventBusHelper.register(this);// 注册登录页面

        loginPresenter = new LoginPresenter(this, this);

    }


    @OnClick(R.id.tv_forget_pwd)
    public void forgetPwd() {// 忘记密码点击事件
        // The action runs only when ClickUtils.isValidClick accepts the click.
        if (ClickUtils.isValidClick()) {
            ForgetPwdActivity.start(this);
        }
    }

    @OnClick(R.id.tv_login_reg)
    public void register() {// 注册点击事件
        if (ClickUtils.isValidClick()) {
            RegisterActivity.start(this);
        }
    }

    @OnClick(R.id.tv_login)
    public void login() {
        // Loading is shown only after validation passes, so an invalid form leaves no loading
        // indicator to dismiss.
        if (validateInput()) {// 检验是否输入正确
            showLoading();
            // The text is sent as typed, without trimming, and the outcome comes back through
            // onLoginSuccess or onLoginFailed.
            loginPresenter.loginByPassword(mEtPhone.getText().toString(), mEtPwd.getText().toString());
        }
    }

    /**
     * Checks stop at the first failure, so only one field shows an error at a time. A phone of
     * exactly 11 characters plus a non-empty password passes.
     */
    private boolean validateInput() {//检验
        if (mEtPhone.getText().length() < 1) {
            mEtPhone.setError("手机号不能为空");
        } else if (mEtPhone.getText().length() != 11) {
            mEtPhone.setError("手机号必须为11位");
        } else if (mEtPwd.getText().length() < 1) {
            mEtPwd.setError("请输入密码");
        } else {
            return true;
        }
        return false;
    }


    @OnClick(R.id.iv_login_wechat)
    public void wechatAuth() {
        if (ClickUtils.isValidClick()) {
            // A new API object is created and registered on every valid click.
            IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WECHAT_APP_ID");// 创建微信调用的工厂
            api.registerApp("YOUR_WECHAT_APP_ID");// 应用到微信那边注册这个应用

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            // The reply does not return to this method; the login result reaches this activity
            // only through wxLogin, as a TripleStringEvent on the event bus.
            api.sendReq(req);// 发送请求出去

        }
    }

    /**
     * Delivered on the main thread because showLoading touches the UI; the event's strings go to
     * loginByWeChat in the order first, second, third.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLogin(TripleStringEvent event) {
        showLoading();// 显示加载中
        loginPresenter.loginByWeChat(event.first,event.second,event.third);


    }

    @OnClick(R.id.iv_login_qq)
    public void qqAuth() {// 登录qq点击事件
        if (ClickUtils.isValidClick()) {
            // Both QQ listeners are created once and kept, but they read tencentApi at callback
            // time, so they use whichever instance the latest click created.
            if(qqUserInfoListener==null){// 用户信息的监听
                qqUserInfoListener = new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        try {
                            Logger.log(o.toString());
                            QQUserInfo userInfo = new Gson().fromJson(o.toString(), QQUserInfo.class);
                            // Uses the openid that the auth listener set on tencentApi before it
                            // requested user info.
                            loginPresenter.loginByQq(tencentApi.getOpenId(), userInfo.nickname, userInfo.figureurl_2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        // Ends the loading that the auth listener started, when the user info
                        // request fails or is cancelled.
                        dismissLoading();
                    }

                    @Override
                    public void onCancel() {
                        dismissLoading();
                    }
                };
            }
            if (qqAuthListener == null) {// QQ授权信息的监听
                qqAuthListener = new IUiListener() {
                    @Override
                    public void onComplete(Object o) {// 授权成功的回调
                        try {
                            // The openid and token must be set on tencentApi before getQQToken is
                            // read below, so the token passed to UserInfo carries them.
                            QQAuthResult result = new Gson().fromJson(o.toString(), QQAuthResult.class);
                            // 应用授权
                            tencentApi.setOpenId(result.openid);// 设置openid
                            tencentApi.setAccessToken(result.access_token, String.valueOf(result.expires_in));// 给qq设置access_token和过期时间
                            showLoading();
                            new UserInfo(context, tencentApi.getQQToken()).getUserInfo(qqUserInfoListener);// 获取相对的信息对象
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {// 授权异常
                        // Auth errors are only logged, and no loading has been shown at this
                        // stage, so there is nothing to dismiss.
                        Logger.log(uiError.toString());
                    }

                    @Override
                    public void onCancel() {// 取消登录

                    }
                };
            }

            // A fresh instance is created on every click and replaces the previous one.
            tencentApi= Tencent.createInstance("YOUR_QQ_APP_ID", App.getContext());// 在qq授权那边注册这个app
            // 应用授权
            tencentApi.login(this, "get_simple_userinfo,add_topic", qqAuthListener);
        }
    }

    @OnClick(R.id.iv_login_weibo)
    public void weiboAuth() {// 微博登录点击事件
        if (ClickUtils.isValidClick()) {
            if (weiboAuthListener == null) {// 微博授权监听
                weiboAuthListener = new WbAuthListener() {
                    @Override
                    public void onSuccess(Oauth2AccessToken stringCode) {
                        // A token that comes back without a valid session counts as a failure, and
                        // nothing is stored.
                        if (stringCode.isSessionValid()) {// 授权成功
                            AccessTokenKeeper.writeAccessToken(context, stringCode);
                            ToastUtils.showShort("授权成功");
                            showLoading();// 显示加载中
                            loginPresenter.loginByWeibo(stringCode.getToken(), stringCode.getUid());
                        } else {
                            ToastUtils.showShort("授权失败");
                        }
                    }

                    @Override
                    public void cancel() {// 授权取消
                    }

                    @Override
                    public void onFailure(WbConnectErrorMessage error) {// 授权错误
                        ToastUtils.showShort("授权失败" + error.getErrorMessage());
                    }
                };
            }
            // The handler is created once, bound to this activity, and reused; onActivityResult
            // forwards to it only after it exists.
            if (weiboSsoHandler == null) {// 不存在这个授权控制器的话就创建
                weiboSsoHandler = new SsoHandler(this);// 微博授权处理器
            }
            weiboSsoHandler.authorize(weiboAuthListener);// 设置微博授权监听
        }
    }



    @Override
    public void onLoginSuccess() {
        ToastUtils.showLong("登录成功");
        dismissLoading();
        // LoginRunnable.of(this) is posted to the decor view and runs 150 ms later, after the
        // toast and the loading dismissal above.
        getWindow().getDecorView().postDelayed(LoginRunnable.of(this), 150L);// 过150毫秒
    }

    /**
     * Package-private and final. It starts MainActivity and then finishes, so pressing back does
     * not return to the login screen.
     */
    final void navigateToMain() {// 打开主页
        MainActivity.start(context);
        finish();
    }

    @Override
    public void onLoginFailed(String message) {// 登录失败
        ToastUtils.showLong(message);
        dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tencentApi != null) {
            // Every result goes to both handlers whenever they exist; each SDK call is given the
            // request code to match against its own request.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);// qq的结果处理
        }
        if (weiboSsoHandler != null) {
            weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);// 微博的结果处理
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so wxLogin cannot be delivered during teardown.
        EventBusHelper.unregister(this);
        super.onDestroy();
        weiboSsoHandler = null;
        tencentApi = null;
    }

}
