/*
 * Walks the account screens from the launcher: password login, field checks, sign-up with a sent
 * code and a profile, password reset, third-party logins and a stored login. setUp marks the user
 * as not first in, and the login helper taps the launcher's start button and expects the login
 * screen. Tests fill fields with type and press buttons with click, then check the server's store,
 * the session UserPrefs keeps, and what Screens.next or nextStarted reports.
 */
package com.weltevik.writing.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.bean.image.Image;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.MainActivity;
import com.weltevik.writing.ui.mine.setting.ForgetPwdActivity;
import com.weltevik.writing.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Logging in, signing up and resetting the password, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = Screens.server();
        // With first-in off, the launcher treats the user as returning, which is what the login
        // helper relies on.
        UserPrefs.setFirstIn(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The login screen, reached from the launcher as a returning user without a login. */
    private Activity login() {
        Screens.view(Screens.launch(), R.id.tv_splash_start).performClick();
        Screens.idle(100);
        Activity login = Screens.next();
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) Screens.view(activity, id)).setText(text);
    }

    /**
     * Idles 400 ms after each click so a request and its answer land before the next check.
     */
    private static void click(Activity activity, int id) {
        Screens.view(activity, id).performClick();
        Screens.idle(400);
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensMain() {
        Store.Account account = server.store().register("13800000002", "pw123", "读者乙");
        Activity login = login();
        type(login, R.id.et_login_phone, "13800000002");
        type(login, R.id.et_login_pwd, "pw123");
        click(login, R.id.tv_login);

        // A successful login stores the account's uid and a non-empty token.
        assertEquals(account.uid, UserPrefs.getUserId());
        assertFalse(UserPrefs.getUserToken().isEmpty());
        assertEquals(MainActivity.class, Screens.next().getClass());
    }

    @Test
    public void wrongPasswordOrEmptyFieldIsRefusedAndLoginStays() {
        server.store().register("13800000003", "right", "读者丙");
        Activity login = login();
        // Field checks run before any request. An empty phone, and then a ten-digit one, each set
        // an error on the phone field, and the null lastReceived shows neither reached auth/login.
        click(login, R.id.tv_login);
        assertEquals("手机号不能为空", ((EditText) Screens.view(login, R.id.et_login_phone)).getError());
        type(login, R.id.et_login_phone, "1380000000");
        type(login, R.id.et_login_pwd, "right");
        click(login, R.id.tv_login);
        assertEquals("手机号必须为11位", ((EditText) Screens.view(login, R.id.et_login_phone)).getError());
        assertNull(server.lastReceived("auth/login"));

        type(login, R.id.et_login_phone, "13800000003");
        type(login, R.id.et_login_pwd, "wrong");
        // A wrong password does reach the server and is refused. The token stays empty and no
        // screen is started.
        click(login, R.id.tv_login);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("密码错误"));
        assertTrue(UserPrefs.getUserToken().isEmpty());
        assertNull(Screens.nextStarted());
    }

    @Test
    public void signUpWithACodeThenProfileOpensMain() throws Exception {
        click(login(), R.id.tv_login_reg);
        Activity register = Screens.next();
        type(register, R.id.et_reg_phone, "13900000004");
        // The code hint appears only after a code has been sent.
        assertEquals(View.GONE, Screens.view(register, R.id.tv_reg_vcode_tips).getVisibility());
        click(register, R.id.tv_reg_send_vcode);
        assertEquals(View.VISIBLE, Screens.view(register, R.id.tv_reg_vcode_tips).getVisibility());
        // lastCode reads the code the store sent to this phone, so the next step goes through only
        // with that real code.
        type(register, R.id.et_reg_vcode, server.store().lastCode("13900000004"));
        click(register, R.id.tv_reg_next);

        RegisterInfoActivity info = (RegisterInfoActivity) Screens.next();
        // The avatar comes through the album choice in the dialog. The picker's intent is then
        // answered with a result carrying an Image list under "result".
        click(info, R.id.rl_reg_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_from_album).performClick();
        Intent picker = Screens.nextStarted();
        File photo = new File(info.getFilesDir(), "me.png");
        // Writes a four-byte file that starts like a PNG, so the picked path points to a file that
        // exists.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(photo.getPath(), "me.png"));
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", picked));
        Screens.idle(600);
        type(info, R.id.et_reg_name, "新作者");
        type(info, R.id.et_reg_pwd, "newpw");
        type(info, R.id.et_reg_pwd_confirm, "newpw");
        // With no birthday chosen, completing is refused with a toast and no screen starts.
        click(info, R.id.tv_reg_complete);
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());

        Screens.idle(200);
        click(info, R.id.ll_reg_birthday);
        // Confirms the date dialog with whatever date it offers, which gives a birthday above
        // zero.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_complete).performClick();
        Screens.idle(200);
        click(info, R.id.tv_reg_complete);

        assertEquals(MainActivity.class, Screens.next().getClass());
        // The new account holds the typed name and password, a positive birthday and a head path
        // containing files/, and its uid is the one stored as the session.
        Store.Account account = server.store().accountByPhone("13900000004");
        assertEquals("新作者", account.nickname);
        assertEquals("newpw", account.password);
        assertTrue(account.birthday > 0);
        assertTrue(account.head.contains("files/"));
        assertEquals(account.uid, UserPrefs.getUserId());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() {
        server.store().register("13800000005", "old", "读者丁");
        click(login(), R.id.tv_forget_pwd);
        Activity forget = Screens.next();
        assertEquals(ForgetPwdActivity.class, forget.getClass());
        type(forget, R.id.et_forget_phone, "13800000005");
        click(forget, R.id.tv_forget_send_vcode);
        // The code 000000 is expected to be refused with a code error. The code from lastCode then
        // resets the password and opens the main screen.
        type(forget, R.id.et_forget_vcode, "000000");
        type(forget, R.id.et_forget_pwd, "fresh");
        type(forget, R.id.et_forget_new_pwd, "fresh");
        click(forget, R.id.tv_forget_complete);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("验证码错误"));

        type(forget, R.id.et_forget_vcode, server.store().lastCode("13800000005"));
        click(forget, R.id.tv_forget_complete);
        assertEquals("fresh", server.store().accountByPhone("13800000005").password);
        assertEquals(MainActivity.class, Screens.next().getClass());
    }

    @Test
    public void qqAndWeiboEndWhereTheirSdksAnswer() {
        Activity login = login();
        // Neither the QQ tap nor the Weibo tap, which ends in an authorization-failure toast,
        // sends a third-party login request or starts a screen.
        click(login, R.id.iv_login_qq);
        Screens.idle(500);
        click(login, R.id.iv_login_weibo);
        assertEquals("授权失败Weibo is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastReceived("auth/thirdLogin"));
        assertNull(Screens.nextStarted());
    }

    @Test
    public void weChatLoginAnswerLogsInThroughThirdLogin() {
        login();
        // The WeChat answer is handed straight to WXEntryActivity.onResp. errCode 0 is the SDK's
        // success code, and with it the app calls auth/thirdLogin, stores a token and opens the
        // main screen.
        WXEntryActivity entry = (WXEntryActivity) Screens.launch(
                new android.content.Intent(Screens.app(), WXEntryActivity.class));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "abc";
        entry.onResp(resp);
        Screens.idle(800);

        assertNotNull(server.lastReceived("auth/thirdLogin"));
        assertFalse(UserPrefs.getUserToken().isEmpty());
        assertEquals(MainActivity.class, Screens.next().getClass());
    }

    @Test
    public void storedLoginOpensMainFromTheSplash() {
        // Storing a login before launch makes the start button lead straight to the main screen
        // instead of the login screen.
        Screens.loggedIn(server);
        Screens.view(Screens.launch(), R.id.tv_splash_start).performClick();
        Screens.idle(100);
        assertEquals(MainActivity.class, Screens.next().getClass());
    }
}
