/*
 * A settings screen whose account state lives in userInfo. userInfo is a copy of the stored
 * profile; AccountBindPresenter refreshes it, and each bind or unbind answer edits it and saves it
 * back through onBindChanged. Each third-party row either unbinds (when a name is present) or
 * starts that SDK's sign-in. The sign-in answer reaches the presenter through an SDK listener, fed
 * by an EventBus event for WeChat or by onActivityResult for QQ and Weibo. The cache size and the
 * market list are built in Rx observables on the io scheduler, with results delivered on the main
 * thread and tied to the activity's lifecycle. The lock switch and LockPwdActivity share the
 * screen password held in UserPrefs.
 */
package com.weltevik.writing.ui.mine.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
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
import com.weltevik.writing.base.ActivityStack;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.UserInfoData;
import com.weltevik.writing.bean.support.AppMarket;
import com.weltevik.writing.bean.support.QQAuthResult;
import com.weltevik.writing.bean.support.QQUserInfo;
import com.weltevik.writing.callback.UserInfoCallback;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.event.message.TripleStringEvent;
import com.weltevik.writing.local.AppUpdater;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.pay.PayConfig;
import com.weltevik.writing.ui.mine.LoginActivity;
import com.weltevik.writing.util.AppInfo;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.dialog.base.ListDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置：账号绑定（手机、微信、QQ、微博）、密码锁、反馈、评分、清除缓存、检查更新、退出登录
 */
public class SettingActivity extends BaseSwipeBackActivity implements UserInfoCallback.Listener {

    /**
     * The request code for BindPhoneActivity. onActivityResult checks it first, so the SDK
     * handlers never see this result.
     */
    private static final int REQUEST_BIND_PHONE = 1;

    @BindView(R.id.tv_setting_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_setting_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_setting_qq)
    TextView mTvQq;
    @BindView(R.id.tv_setting_weibo)
    TextView mTvWeibo;
    @BindView(R.id.sc_setting_lock)
    SwitchCompat mScLock;
    @BindView(R.id.tv_setting_cache)
    TextView mTvCache;
    @BindView(R.id.tv_setting_version)
    TextView mTvVersion;

    /**
     * Loads the profile and performs bind and unbind calls. It was given this activity as its
     * listener, so answers arrive in the Listener methods below.
     */
    private AccountBindPresenter presenter;
    /**
     * Never null after initViews, because it falls back to an empty UserInfoData. showBindInfo and
     * the name setters can therefore write to it without checks.
     */
    private UserInfoData userInfo;

    // Kept so onActivityResult can hand them the SDKs' results.
    private SsoHandler weiboSsoHandler;
    private Tencent tencentApi;
    /**
     * The same listener is passed to Tencent.onActivityResultData, so the login result returned to
     * this activity reaches it.
     */
    private IUiListener qqAuthListener;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected void initViews() {
        // WXEntryActivity posts the WeChat auth result as a TripleStringEvent.
        EventBusHelper.register(this);
        presenter = new AccountBindPresenter(this, this);

        mScLock.setOnCheckedChangeListener(ActivityCheckedListener.create(this));
        mTvVersion.setText(AppInfo.getVersionName(this));

        // The stored profile is shown at once. loadUserInfo replaces it later when the presenter
        // answers in onUserInfo.
        userInfo = UserPrefs.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfoData();
        }
        showBindInfo();
        presenter.loadUserInfo();

        // Shows the current cache size once. onError is empty, so on failure the cache text keeps
        // whatever it had.
        Observable.create(StatusOnSubscribe.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object size) {
                        // The item is cast to String, so this observable must emit the size as
                        // text.
                        mTvCache.setText((String) size);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lock screen may have been left without a password being set.
        mScLock.setChecked(!TextUtils.isEmpty(UserPrefs.getScreenPwd()));
    }

    private void showBindInfo() {
        mTvPhone.setText(bindText(userInfo.phone));
        mTvWechat.setText(bindText(userInfo.wxName));
        mTvQq.setText(bindText(userInfo.qqName));
        mTvWeibo.setText(bindText(userInfo.wbName));
    }

    /**
     * An empty or null name gives 未绑定. Anything else is shown as it is.
     */
    private static String bindText(String name) {
        return TextUtils.isEmpty(name) ? "未绑定" : name;
    }

    // ====== 账号绑定 ======

    @OnClick(R.id.ll_setting_phone)
    public void bindPhone() {
        if (ClickUtils.isValidClick()) {
            // Started for a result with REQUEST_BIND_PHONE, so onActivityResult can reload the
            // profile afterwards.
            BindPhoneActivity.start(this, REQUEST_BIND_PHONE);
        }
    }

    /**
     * A bound account is unbound; otherwise WeChat is asked to authorize, and the answer comes
     * back in wxBind.
     */
    @OnClick(R.id.ll_setting_wechat)
    public void bindWechat() {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        // A non-empty wxName means bound. unbindThird gets 1 from this row, 2 from the QQ row and
        // 3 from the Weibo row.
        if (!TextUtils.isEmpty(userInfo.wxName)) {
            showLoading();
            presenter.unbindThird(1);
            return;
        }
        // The API object is registered with the app id before use. Without WeChat installed, the
        // request is never sent.
        IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), PayConfig.WX_APP_ID);
        api.registerApp(PayConfig.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信哦~");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_bind";
        // The result does not return to this method. It comes back later as a TripleStringEvent
        // handled in wxBind.
        api.sendReq(req);
    }

    /**
     * unionId, nickname and avatar of the authorized WeChat account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxBind(TripleStringEvent event) {
        showLoading();
        // Only the first two strings of the event are passed to bindWeixin.
        presenter.bindWeixin(event.first, event.second);
    }

    @OnClick(R.id.ll_setting_qq)
    public void bindQq() {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        if (!TextUtils.isEmpty(userInfo.qqName)) {
            showLoading();
            presenter.unbindThird(2);
            return;
        }
        // Second step of QQ binding. After login, it fetches the profile and binds with the openid
        // and nickname. On error or cancel it dismisses the loading shown by the first step; on
        // success the dismiss waits for the presenter's callback.
        final IUiListener userInfoListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // The SDK hands back a JSON-like object, which is parsed through its toString.
                QQUserInfo info = new Gson().fromJson(o.toString(), QQUserInfo.class);
                presenter.bindQq(tencentApi.getOpenId(), info.nickname);
            }

            @Override
            public void onError(UiError uiError) {
                dismissLoading();
                ToastUtils.showShort("QQ信息获取失败：" + uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                dismissLoading();
            }
        };
        // First step of QQ binding. The login result is parsed into QQAuthResult and copied into
        // tencentApi (openid, token, and expiry as text), so the UserInfo request and getOpenId
        // that follow use it.
        qqAuthListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                QQAuthResult result = new Gson().fromJson(o.toString(), QQAuthResult.class);
                tencentApi.setOpenId(result.openid);
                tencentApi.setAccessToken(result.access_token, String.valueOf(result.expires_in));
                // Loading is shown only once the profile request starts, so this listener's own
                // error and cancel paths have nothing to dismiss.
                showLoading();
                new UserInfo(context, tencentApi.getQQToken()).getUserInfo(userInfoListener);
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtils.showShort("QQ授权失败：" + uiError.errorMessage);
            }

            @Override
            public void onCancel() {
            }
        };
        // A new Tencent instance is made on each tap and kept in the field, so onActivityResult
        // forwards to the latest login.
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", App.getContext());
        tencentApi.login(this, "get_simple_userinfo", qqAuthListener);
    }

    @OnClick(R.id.ll_setting_weibo)
    public void bindWeibo() {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        if (!TextUtils.isEmpty(userInfo.wbName)) {
            showLoading();
            presenter.unbindThird(3);
            return;
        }
        // The SsoHandler is created once and reused, because onActivityResult feeds the result
        // into its authorizeCallBack.
        if (weiboSsoHandler == null) {
            weiboSsoHandler = new SsoHandler(this);
        }
        weiboSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                // A token is bound only if isSessionValid. The presenter receives the access token
                // and the Weibo uid.
                if (token.isSessionValid()) {
                    showLoading();
                    presenter.bindWeibo(token.getToken(), token.getUid());
                } else {
                    ToastUtils.showShort("授权失败");
                }
            }

            @Override
            public void cancel() {
            }

            @Override
            public void onFailure(WbConnectErrorMessage error) {
                ToastUtils.showShort("授权失败" + error.getErrorMessage());
            }
        });
    }

    // AccountBindPresenter reports the profile through onUserInfo, Weibo through onNotice, WeChat
    // through onWarning, QQ through onError (null after an unbind) and failures through onInfo.

    @Override
    public void onUserInfo(UserInfoData userInfoData) {
        // Loading is dismissed even for a null profile. A null profile leaves the current userInfo
        // and rows as they were.
        dismissLoading();
        if (userInfoData != null) {
            userInfo = userInfoData;
            showBindInfo();
        }
    }

    @Override
    public void onNotice(String nickname) {
        userInfo.wbName = nickname;
        onBindChanged();
    }

    @Override
    public void onWarning(String nickname) {
        userInfo.wxName = nickname;
        onBindChanged();
    }

    @Override
    public void onError(String nickname) {
        userInfo.qqName = nickname;
        onBindChanged();
    }

    @Override
    public void onInfo(String msg) {
        dismissLoading();
        ToastUtils.showShort(msg);
    }

    /**
     * The shared end of every bind and unbind answer. It saves the edited userInfo to UserPrefs so
     * the change lasts beyond this screen, then redraws the four rows.
     */
    private void onBindChanged() {
        dismissLoading();
        UserPrefs.setUserInfo(userInfo);
        showBindInfo();
    }

    // ====== 密码锁 ======

    /**
     * Turning the switch on opens the lock screen to set a password (type 2); turning it off
     * clears the password. A change that only mirrors the stored state (onResume) does nothing.
     */
    void onLockSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch is compared with the stored state. For example, onResume with a stored
        // password calls setChecked(true), locked is true, and nothing happens.
        boolean locked = !TextUtils.isEmpty(UserPrefs.getScreenPwd());
        if (isChecked == locked) {
            return;
        }
        if (isChecked) {
            // Type 2 makes LockPwdActivity store a new password. If the user leaves without saving
            // one, onResume here unchecks the switch again.
            LockPwdActivity.start(this, 2, 1);
        } else {
            // An empty string counts as no lock, because every check here goes through
            // TextUtils.isEmpty.
            UserPrefs.setScreenPwd("");
        }
    }

    // ====== 其他 ======

    @OnClick(R.id.tv_setting_feedback)
    public void feedback() {
        if (ClickUtils.isValidClick()) {
            FeedbackActivity.start(this);
        }
    }

    @OnClick(R.id.tv_setting_rate)
    public void rate() {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        // The same RatingOnSubscribe queries the markets on io and shows them on the main thread.
        // It is held in a final local so onNext can reach it.
        final RatingOnSubscribe rating = new RatingOnSubscribe();
        Observable.create(rating)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<AppMarket>>bindToLifecycle())
                .subscribe(new Subscriber<List<AppMarket>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("获取应用市场失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(List<AppMarket> markets) {
                        rating.showMarkets(markets);
                    }
                });
    }

    @OnClick(R.id.ll_setting_cache)
    public void clearCache() {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        // Loading is dismissed in onCompleted or onError. onNext shows the size that remains after
        // clearing.
        showLoading();
        Observable.create(DataOnSubscribe.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                        ToastUtils.showShort("缓存已清除");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.showShort("清除缓存失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Object size) {
                        mTvCache.setText((String) size);
                    }
                });
    }

    @OnClick(R.id.ll_setting_update)
    public void checkUpdate() {
        if (ClickUtils.isValidClick()) {
            // 1: a manual check, which also says when there is nothing newer.
            new AppUpdater().checkVersion(this, 1);
        }
    }

    @OnClick(R.id.tv_setting_logout)
    public void logout() {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        // The session is cleared, then the login screen is started, and only then are the
        // activities held in ActivityStack finished.
        UserPrefs.clearSession();
        LoginActivity.start(this, true);
        ActivityStack.getInstance().finishAll();
    }

    // ====== 缓存 ======

    /**
     * Emits the size of the app's cache folders, as text such as "2.00MB".
     */
    static void computeCacheSize(Subscriber subscriber) {
        // The folders are summed in a long, and the total is clamped to Integer.MAX_VALUE before
        // the int cast. For example, 3221225472 bytes becomes 2147483647 instead of a negative
        // number.
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        // Emits exactly one item, then completes.
        subscriber.onNext(FileUtils.formatSize((int) Math.min(size, Integer.MAX_VALUE)));
        subscriber.onCompleted();
    }

    /**
     * Empties the cache folders (Glide's disk cache through Glide), then emits the size left.
     */
    static void clearCacheFiles(Subscriber subscriber) {
        // Glide requires clearDiskCache to run off the main thread, so this method must be called
        // on a background thread.
        Glide.get(App.getContext()).clearDiskCache();
        for (File dir : cacheDirs()) {
            deleteChildren(dir);
        }
        // The size is measured again after deleting, so anything that could not be removed is
        // still counted.
        computeCacheSize(subscriber);
    }

    /**
     * The internal cache is always included. The external cache is added only when it is available
     * and is a different folder, so nothing is counted twice.
     */
    private static List<File> cacheDirs() {
        Context context = App.getContext();
        List<File> dirs = new ArrayList<>();
        dirs.add(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null && !external.equals(context.getCacheDir())) {
            dirs.add(external);
        }
        return dirs;
    }

    /**
     * A plain file gives its length. A folder recurses into its children, and a folder whose
     * listFiles returns null counts as 0.
     */
    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Empties depth-first, so each subfolder is emptied before its own delete, while the folder
     * passed in is kept. The result of delete is not checked, so a file that stays is simply
     * counted in the next size.
     */
    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }

    // ====== 结果 ======

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phone result is handled and returned before the SDK forwarding. Only other request
        // codes reach QQ and Weibo.
        if (requestCode == REQUEST_BIND_PHONE) {
            // The new phone is shown once the profile is reloaded.
            if (resultCode == RESULT_OK) {
                showLoading();
                presenter.loadUserInfo();
            }
            return;
        }
        // Each SDK receives the result only if its sign-in was started during this activity's
        // life. It is left to each SDK to recognise its own request code.
        if (tencentApi != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
        }
        if (weiboSsoHandler != null) {
            weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no WeChat event is delivered to a destroyed
        // screen.
        EventBusHelper.unregister(this);
        super.onDestroy();
        // The SsoHandler was built with this activity, and tencentApi was logged in from it.
        // Dropping both removes those references.
        weiboSsoHandler = null;
        tencentApi = null;
    }

    /**
     * "Rate us": lists the installed app markets that can open this app's page, and opens the
     * one tapped.
     */
    final class RatingOnSubscribe implements Observable.OnSubscribe<List<AppMarket>> {

        private Intent marketIntent() {
            // The market details URI for this app's package. Without setPackage any store may
            // answer; with it, only one store can.
            return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        @Override
        public void call(Subscriber<? super List<AppMarket>> subscriber) {
            PackageManager pm = getPackageManager();
            List<AppMarket> markets = new ArrayList<>();
            // Each activity that can handle the market intent becomes one AppMarket with its
            // label, package and icon. When none is installed the list is empty, and showMarkets
            // handles that case.
            for (ResolveInfo info : pm.queryIntentActivities(marketIntent(), 0)) {
                markets.add(new AppMarket(info.loadLabel(pm).toString(), info.activityInfo.packageName, info.loadIcon(pm)));
            }
            subscriber.onNext(markets);
            subscriber.onCompleted();
        }

        void showMarkets(List<AppMarket> markets) {
            if (markets == null || markets.isEmpty()) {
                ToastUtils.showShort("没有找到可以评分的应用市场");
                return;
            }
            final ListDialog dialog = new ListDialog(SettingActivity.this);
            // Each row shows the market's name and icon. Its click handler is built from this
            // RatingOnSubscribe, the market and the dialog.
            dialog.setAdapter(new EasyRVAdapter<AppMarket>(context, markets, R.layout.item_setting_market) {
                @Override
                protected void onBindData(EasyRVHolder holder, int position, AppMarket market) {
                    holder.setText(R.id.tv_market_name, market.name);
                    ImageView icon = holder.getView(R.id.iv_market_icon);
                    icon.setImageDrawable(market.icon);
                    holder.setOnItemViewClickListener(MarketClickListener.create(RatingOnSubscribe.this, market, dialog));
                }
            });
            dialog.show();
        }

        void onMarketClick(AppMarket market, ListDialog dialog, View view) {
            // The dialog is dismissed first, whether or not the market then opens.
            dialog.dismissDelayed();
            try {
                // setPackage restricts the intent to the tapped market. If that app can no longer
                // open the page, the exception ends in a toast naming it.
                startActivity(marketIntent().setPackage(market.packageName));
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort("无法打开" + market.name);
            }
        }
    }
}
