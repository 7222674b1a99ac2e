/*
 * Drives the settings screen, reached from the "me" tab, against a StandInServer and checks both
 * the screen and the server's store after each action. The settings helper opens the screen and
 * waits for the account's phone number, so every test starts with the account info loaded. The
 * tests cover binding and unbinding third-party accounts when neither app is installed, binding a
 * new phone with a correct or a wrong code, setting a screen lock and being asked for it at the
 * next start, feedback with mail validation, choosing a market to rate in, clearing the cache,
 * logging out and the manual update check with download.
 */
package com.weltevik.writing.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.MainActivity;
import com.weltevik.writing.ui.mine.LoginActivity;
import com.weltevik.writing.ui.mine.MeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private StandInServer server;
    private Store.Account me;

    @Before
    public void setUp() {
        server = Screens.server();
        me = Screens.loggedIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The phone number waited on is the logged-in account's, so this returns only after the
     * account info has arrived.
     */
    private Activity settings() {
        Activity settings = MeTab.tap(MeTab.open(), R.id.ll_mine_setting);
        assertEquals(SettingActivity.class, settings.getClass());
        MeTab.untilText(settings, R.id.tv_setting_phone, "13800000001");
        return settings;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) Screens.view(activity, id)).getText().toString();
    }

    @Test
    public void boundAccountsShowAndUnbindWhileTheSdksAnswerNotInstalled() {
        // The WeChat fields are set before the screen opens so it shows the account as bound.
        me.wxUnionId = "wxu-1";
        me.wxName = "微信用户1";
        Activity settings = settings();
        MeTab.untilText(settings, R.id.tv_setting_wechat, "微信用户1");

        // A tap on a bound account unbinds it: the request reaches the server and the union id is
        // cleared in the store.
        MeTab.click(Screens.view(settings, R.id.ll_setting_wechat));
        MeTab.untilText(settings, R.id.tv_setting_wechat, "未绑定");
        assertTrue(server.receivedPaths().contains("auth/thirdUnbind"));
        assertNull(me.wxUnionId);

        // binding asks the platform first: WeChat (the real SDK) and QQ are not installed here
        MeTab.click(Screens.view(settings, R.id.ll_setting_wechat));
        assertEquals("您还未安装微信哦~", ShadowToast.getTextOfLatestToast());
        MeTab.click(Screens.view(settings, R.id.ll_setting_qq));
        assertEquals("QQ授权失败：QQ is not installed", ShadowToast.getTextOfLatestToast());
        assertFalse(server.receivedPaths().contains("auth/thirdBind"));
        assertEquals("未绑定", text(settings, R.id.tv_setting_qq));
    }

    @Test
    public void bindPhoneSendsACodeThenBindsTheNewNumber() {
        Activity settings = settings();
        Activity bind = MeTab.tap(settings, R.id.ll_setting_phone);
        assertEquals(BindPhoneActivity.class, bind.getClass());
        ((EditText) Screens.view(bind, R.id.et_bind_phone)).setText("13900000009");
        // The code is read back from the store once the server has issued it, as a user would read
        // it from a text message.
        MeTab.click(Screens.view(bind, R.id.tv_bind_get_vcode));
        MeTab.until(() -> server.store().lastCode("13900000009") != null);
        String code = server.store().lastCode("13900000009");

        ((EditText) Screens.view(bind, R.id.er_bind_vcode)).setText(code);
        MeTab.click(Screens.view(bind, R.id.tv_bind_phone));
        MeTab.until(() -> "13900000009".equals(me.phone));
        MeTab.until(bind::isFinishing);    // after the success dialog's 5 s countdown
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // The settings screen is given the bind screen's success result by hand; the intent only
        // has to name the bind screen's class.
        shadowOf(settings).receiveResult(new Intent(settings, BindPhoneActivity.class), Activity.RESULT_OK, null);
        MeTab.untilText(settings, R.id.tv_setting_phone, "13900000009");
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        Activity bind = MeTab.tap(settings(), R.id.ll_setting_phone);
        ((EditText) Screens.view(bind, R.id.et_bind_phone)).setText("13900000009");
        MeTab.click(Screens.view(bind, R.id.tv_bind_get_vcode));
        MeTab.until(() -> server.store().lastCode("13900000009") != null);
        ((EditText) Screens.view(bind, R.id.er_bind_vcode)).setText("000000".equals(server.store().lastCode("13900000009")) ? "111111" : "000000");
        MeTab.click(Screens.view(bind, R.id.tv_bind_phone));
        // String.valueOf turns a missing toast into "null", so startsWith can be called before any
        // toast has appeared.
        MeTab.until("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("绑定失败："));
        assertEquals("13800000001", me.phone);
        assertFalse(bind.isFinishing());
    }

    @Test
    public void screenLockIsSetInSettingsAndAskedForAtTheNextStart() {
        Activity settings = settings();
        // Turning the lock switch on opens the screen where the password is set.
        MeTab.click(Screens.view(settings, R.id.sc_setting_lock));
        Activity lock = Screens.next();
        assertEquals(LockPwdActivity.class, lock.getClass());
        ((EditText) Screens.view(lock, R.id.et_lock_pwd)).setText("2580");
        MeTab.click(Screens.view(lock, R.id.tv_lock_submit));
        assertTrue(lock.isFinishing());
        // The password is stored in the local preferences that the next start reads.
        assertEquals("2580", UserPrefs.getScreenPwd());

        // the next start: the splash opens the lock screen, which lets only the password through
        while (Screens.nextStarted() != null) ;
        Screens.launch();
        // Idles 3000 so the splash has time to move on to the lock screen.
        Screens.idle(3000);
        Activity asked = Screens.next();
        assertEquals(LockPwdActivity.class, asked.getClass());
        EditText pwd = Screens.view(asked, R.id.et_lock_pwd);
        pwd.setText("1234");
        MeTab.click(Screens.view(asked, R.id.tv_lock_submit));
        // A wrong password sets an error on the field, keeps the lock screen open and starts
        // nothing.
        assertEquals("密码错误", String.valueOf(pwd.getError()));
        assertFalse(asked.isFinishing());
        assertNull(Screens.nextStarted());

        pwd.setText("2580");
        MeTab.click(Screens.view(asked, R.id.tv_lock_submit));
        // The right password starts the main screen and closes the lock screen.
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(asked.isFinishing());
    }

    @Test
    public void feedbackReachesTheServer() {
        Activity feedback = MeTab.tap(settings(), R.id.tv_setting_feedback);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        ((EditText) Screens.view(feedback, R.id.et_feedback_content)).setText("希望能调大字号");
        ((EditText) Screens.view(feedback, R.id.et_feedback_mail)).setText("reader");
        MeTab.click(Screens.view(feedback, R.id.tv_feedback_submit));
        // A contact without a valid mail form is refused on the device, and nothing reaches the
        // store.
        assertEquals("您输入的邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().feedback.isEmpty());

        ((EditText) Screens.view(feedback, R.id.et_feedback_mail)).setText("reader@example.com");
        MeTab.click(Screens.view(feedback, R.id.tv_feedback_submit));
        // A valid mail sends the feedback; the screen closing marks the end of the round trip.
        MeTab.until("the thanks", feedback::isFinishing);
        assertEquals("感谢您的反馈，我们将会尽快处理", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().feedback.size());
        assertEquals("希望能调大字号", server.store().feedback.get(0).get("content").getAsString());
        assertEquals("reader@example.com", server.store().feedback.get(0).get("contact").getAsString());
    }

    @Test
    public void rateOffersTheInstalledMarketsAndOpensTheOneTapped() {
        Activity settings = settings();
        MeTab.click(Screens.view(settings, R.id.tv_setting_rate));
        // With no app able to open the market link, tapping rate only shows a toast.
        MeTab.until("no market", () -> "没有找到可以评分的应用市场".equals(ShadowToast.getTextOfLatestToast()));

        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.example.market";
        market.activityInfo.name = "com.example.market.Details";
        market.nonLocalizedLabel = "应用市场";
        Intent details = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.weltevik.writing"));
        // Robolectric's package manager now resolves the details link to this one market, so the
        // second tap lists it.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(details, market);

        MeTab.click(Screens.view(settings, R.id.tv_setting_rate));
        MeTab.until("the market list", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("应用市场", ((TextView) MeTab.dialogView(R.id.tv_market_name)).getText().toString());
        // The tap goes to the name view's parent, the list row that holds the click.
        MeTab.click((android.view.View) MeTab.dialogView(R.id.tv_market_name).getParent());
        Intent opened = Screens.nextStarted();
        assertEquals("com.example.market", opened.getPackage());
        // The opened intent must target the tapped market's package and carry the same details
        // link.
        assertEquals(details.getData(), opened.getData());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        Activity settings = settings();
        // A 4096-byte file in the cache folder, which clearing must delete.
        File cached = new File(settings.getCacheDir(), "page.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        MeTab.click(Screens.view(settings, R.id.ll_setting_cache));
        MeTab.until(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        // After clearing, the size label reads zero bytes.
        assertEquals("0B", text(settings, R.id.tv_setting_cache));
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        Activity settings = settings();
        MeTab.click(Screens.view(settings, R.id.tv_setting_logout));
        // Logging out leaves an empty token and a user id of 0 in the preferences, then opens
        // login and closes settings.
        assertEquals("", UserPrefs.getUserToken());
        assertEquals(0L, UserPrefs.getUserId());
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void updateCheckAsksTheServerAndDownloadsANewerVersionFromIt() {
        Activity settings = settings();
        MeTab.click(Screens.view(settings, R.id.ll_setting_update));
        // With the seed's version unchanged the server reports no newer version.
        MeTab.until("the answer", () -> "该版本已经是最新的啦".equals(ShadowToast.getTextOfLatestToast()));

        // Raising the seed's versionCode to 2 and adding the apk file makes the next check offer
        // that build for download from the server.
        server.store().seed.getAsJsonObject("appVersion").addProperty("versionCode", 2);
        server.store().seed.getAsJsonObject("appVersion").addProperty("versionName", "1.1");
        server.store().seed.getAsJsonObject("appVersion").addProperty("apkUrl", "files/update-2.apk");
        server.store().files.put("update-2.apk", new byte[2048]);
        MeTab.click(Screens.view(settings, R.id.ll_setting_update));
        MeTab.until("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) MeTab.dialogView(R.id.tv_dialog_message)).getText().toString().startsWith("版本号：1.1"));
        // a manual check cannot be ignored
        assertFalse(((CheckBox) MeTab.dialogView(R.id.cb_ignore_version)).isShown());

        TextView upgrade = MeTab.dialogView(R.id.tv_button_left);
        assertEquals("马上升级", upgrade.getText().toString());
        MeTab.click(upgrade);
        // Waits for the upgrade button to be enabled again after the tap, then checks the server
        // received the request for the apk.
        MeTab.until(upgrade::isEnabled);
        assertTrue(server.receivedPaths().contains("files/update-2.apk"));
    }
}
