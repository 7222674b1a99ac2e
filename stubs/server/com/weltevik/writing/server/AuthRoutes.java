/* Stand-in for the app's server: the auth/* endpoints (AuthService) and author/{id}/hasBar. */
package com.weltevik.writing.server;

import com.google.gson.JsonObject;

import com.weltevik.writing.server.StandInServer.Call;
import com.weltevik.writing.server.StandInServer.Fail;
import com.weltevik.writing.server.Store.Account;
import com.weltevik.writing.server.Store.Bar;

import java.util.Random;

import static com.weltevik.writing.server.StandInServer.FAIL;

final class AuthRoutes {

    private AuthRoutes() {
    }

    private static final Random RANDOM = new Random();

    static void install(StandInServer srv) {
        srv.post("auth/sendMessage", AuthRoutes::sendMessage);
        srv.post("auth/register", AuthRoutes::register);
        srv.post("auth/addMessage", AuthRoutes::addMessage);
        srv.post("auth/login", AuthRoutes::login);
        srv.post("auth/updatePassword", AuthRoutes::updatePassword);
        srv.post("auth/thirdLogin", AuthRoutes::thirdLogin);
        srv.post("auth/thirdBind", AuthRoutes::thirdBind);
        srv.post("auth/thirdUnbind", AuthRoutes::thirdUnbind);
        srv.post("auth/bindPhone", AuthRoutes::bindPhone);
        srv.post("auth/bindMiPush", AuthRoutes::bindMiPush);
        srv.get("author/{author_id}/hasBar", AuthRoutes::hasBar);
    }

    static JsonObject loginData(Store s, Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", a.uid);
        o.addProperty("token", s.issueToken(a));
        return o;
    }

    static String phone(Call c) {
        return c.need("phone");
    }

    /** The code sent to the phone must match; it is used up. */
    static void checkCode(Call c, String phone) {
        String code = c.need("vcode");
        if (!code.equals(c.store.codes.get(phone))) throw new Fail(FAIL, "验证码错误");
        c.store.codes.remove(phone);
    }

    /** VCodeReq{phone,type}: type 0 sign-up, 1 forgotten password, 2 bind phone. */
    static Object sendMessage(Call c) {
        String phone = phone(c);
        int type = c.num("type", 0);
        Account owner = c.store.accountByPhone(phone);
        if (type == 0 && owner != null && owner.profileDone) throw new Fail(FAIL, "该手机号已注册");
        if (type == 1 && owner == null) throw new Fail(FAIL, "该手机号未注册");
        if (type == 2 && owner != null) throw new Fail(FAIL, "该手机号已被绑定");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.store.codes.put(phone, code);
        return "验证码已发送";
    }

    /** RegisterReq{phone,vcode} -> RegisterData{uid}; the profile follows through addMessage. */
    static Object register(Call c) {
        String phone = phone(c);
        Account a = c.store.accountByPhone(phone);
        if (a != null && a.profileDone) throw new Fail(FAIL, "该手机号已注册");
        checkCode(c, phone);
        if (a == null) {
            a = c.store.newAccount();
            a.phone = phone;
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", String.valueOf(a.uid));
        return o;
    }

    /** RegInfoReq{uid,birthday,nickname,head,password} -> LoginData. */
    static Object addMessage(Call c) {
        Account a = c.store.account(c.needLong("uid"));
        if (a == null) throw new Fail(FAIL, "用户不存在");
        if (a.profileDone) throw new Fail(FAIL, "资料已完善");
        String nickname = c.need("nickname");
        String password = c.need("password");
        for (Account other : c.store.accounts.values()) {
            if (other != a && nickname.equals(other.nickname)) throw new Fail(FAIL, "昵称已被使用");
        }
        a.nickname = nickname;
        a.password = password;
        a.head = c.str("head");
        a.birthday = c.lng("birthday", 0);
        a.profileDone = true;
        return loginData(c.store, a);
    }

    /** LoginReq{phone or account, password} -> LoginData. */
    static Object login(Call c) {
        String phone = c.str("phone") != null ? c.need("phone") : c.need("account");
        String password = c.need("password");
        Account a = c.store.accountByPhone(phone);
        if (a == null) throw new Fail(FAIL, "账号不存在");
        if (!a.profileDone || a.password == null) throw new Fail(FAIL, "请先完成注册");
        if (!password.equals(a.password)) throw new Fail(FAIL, "密码错误");
        return loginData(c.store, a);
    }

    /** UpdatePwdReq{phone,vcode,password,newPassword,token}: by code, or by the old password. */
    static Object updatePassword(Call c) {
        String newPassword = c.need("newPassword");
        Account a;
        if (c.str("vcode") != null && !c.str("vcode").isEmpty()) {
            String phone = phone(c);
            a = c.store.accountByPhone(phone);
            if (a == null) throw new Fail(FAIL, "该手机号未注册");
            if (!a.profileDone) throw new Fail(FAIL, "请先完成注册");
            checkCode(c, phone);
        } else {
            a = c.me();
            if (!c.need("password").equals(a.password)) throw new Fail(FAIL, "原密码错误");
        }
        a.password = newPassword;
        return loginData(c.store, a);
    }

    /** The union id the request carries: {"wx"|"qq"|"wb", id}, or null. */
    static String[] union(Call c) {
        for (String kind : new String[]{"wx", "qq", "wb"}) {
            String id = c.str(kind + "UnionId");
            if (id != null && !id.isEmpty()) return new String[]{kind, id};
        }
        return null;
    }

    static void bindUnion(Account a, String kind, String id, String name) {
        switch (kind) {
            case "wx": a.wxUnionId = id; a.wxName = name; break;
            case "qq": a.qqUnionId = id; a.qqName = name; break;
            default: a.wbUnionId = id; a.wbName = name; break;
        }
    }

    /** ThirdLoginReq{wx|qq|wbUnionId,nickname,head} -> LoginData; a new id signs up. */
    static Object thirdLogin(Call c) {
        String[] u = union(c);
        if (u == null) throw new Fail(FAIL, "缺少参数：unionId");
        Account a = c.store.accountByUnion(u[0], u[1]);
        if (a == null) {
            a = c.store.newAccount();
            String nickname = c.str("nickname");
            a.nickname = nickname == null || nickname.isEmpty() ? "用户" + a.uid : nickname;
            a.head = c.str("head");
            a.profileDone = true;
            bindUnion(a, u[0], u[1], a.nickname);
        }
        return loginData(c.store, a);
    }

    /** ThirdBindReq{wx|qq|wbUnionId,nickname,token}. */
    static Object thirdBind(Call c) {
        Account me = c.me();
        String[] u = union(c);
        if (u == null) throw new Fail(FAIL, "缺少参数：unionId");
        Account other = c.store.accountByUnion(u[0], u[1]);
        if (other != null && other != me) throw new Fail(FAIL, "该账号已绑定其他用户");
        bindUnion(me, u[0], u[1], c.str("nickname"));
        return Views.userInfo(c.store, me, me);
    }

    /** ThirdUnbindReq{type,token}: 1 WeChat, 2 QQ, else Weibo. */
    static Object thirdUnbind(Call c) {
        Account me = c.me();
        int type = c.num("type", 0);
        String kind = type == 1 ? "wx" : type == 2 ? "qq" : "wb";
        String bound = type == 1 ? me.wxUnionId : type == 2 ? me.qqUnionId : me.wbUnionId;
        if (bound == null) throw new Fail(FAIL, "尚未绑定");
        int others = (me.wxUnionId != null ? 1 : 0) + (me.qqUnionId != null ? 1 : 0) + (me.wbUnionId != null ? 1 : 0) - 1;
        if (me.phone == null && others == 0) throw new Fail(FAIL, "请先绑定手机号，否则解绑后将无法登录");
        bindUnion(me, kind, null, null);
        return Views.userInfo(c.store, me, me);
    }

    /** BindPhoneReq{phone,vcode,token}. */
    static Object bindPhone(Call c) {
        Account me = c.me();
        String phone = phone(c);
        Account other = c.store.accountByPhone(phone);
        if (other != null && other != me) throw new Fail(FAIL, "该手机号已被绑定");
        checkCode(c, phone);
        me.phone = phone;
        return Views.userInfo(c.store, me, me);
    }

    /** BindMiPushReq{regId,device,token}. */
    static Object bindMiPush(Call c) {
        Account me = c.me();
        me.miPushRegId = c.need("regId");
        me.device = c.str("device");
        return null;
    }

    /** AuthorHasBarData{hasBar,barNum}. */
    static Object hasBar(Call c) {
        Account a = c.store.account(c.needLong("author_id"));
        if (a == null) throw new Fail(FAIL, "用户不存在");
        Bar bar = c.store.barOf(a.uid);
        JsonObject o = new JsonObject();
        o.addProperty("hasBar", bar != null);
        if (bar != null) o.addProperty("barNum", bar.barNum);
        return o;
    }
}
