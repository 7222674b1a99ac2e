/* Stand-in for the app's server: the user/* and users/* endpoints of UserApi. */
package com.weltevik.writing.server;

import com.google.gson.JsonObject;

import com.weltevik.writing.server.StandInServer.Call;
import com.weltevik.writing.server.StandInServer.Fail;
import com.weltevik.writing.server.Store.Account;
import com.weltevik.writing.server.Store.Comment;
import com.weltevik.writing.server.Store.GiftRecord;
import com.weltevik.writing.server.Store.Like;
import com.weltevik.writing.server.Store.Post;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static com.weltevik.writing.server.StandInServer.FAIL;
import static com.weltevik.writing.server.StandInServer.page;

final class UserRoutes {

    private UserRoutes() {
    }

    static void install(StandInServer srv) {
        srv.get("user/wallet", UserRoutes::wallet);
        srv.get("user/flowersCount", UserRoutes::flowersCount);
        srv.post("user/information", c -> Views.userInfo(c.store, c.userOrMe("uid"), c.meOrNull()));
        srv.get("user/otherInformation", c -> Views.userInfo(c.store, c.userOrMe("uid"), c.meOrNull()));
        srv.get("user/followUser", UserRoutes::followUser);
        srv.get("user/followList", c -> users(c, c.userOrMe("uid").follows.keySet().stream()
                .map(c.store::account).collect(Collectors.toList()), c.userOrMe("uid")));
        srv.get("user/fansList", c -> users(c, c.store.fans(c.userOrMe("uid").uid), c.userOrMe("uid")));
        srv.get("user/newMessageCount", UserRoutes::newMessageCount);
        srv.get("user/messageReply", UserRoutes::messageReply);
        srv.get("user/messageLike", UserRoutes::messageLike);
        srv.post("user/feedback", UserRoutes::feedback);
        srv.post("user/report", UserRoutes::report);
        srv.post("user/editSignature", UserRoutes::editSignature);
        srv.post("user/updateInfo", UserRoutes::updateInfo);
        srv.get("users/spendHistory", c -> records(c, true));
        srv.get("users/income", c -> records(c, false));
        srv.get("user/medal", c -> Medals.list(c.store, c.userOrMe("uid")));
    }

    /** WalletData{ysCoin,money}. */
    static Object wallet(Call c) {
        Account me = c.me();
        JsonObject o = new JsonObject();
        o.addProperty("ysCoin", me.coins);
        o.addProperty("money", me.money);
        return o;
    }

    static Object flowersCount(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("flowerCount", c.me().flowers);
        return o;
    }

    /** followUid, type 1 follow / 0 unfollow. */
    static Object followUser(Call c) {
        Account me = c.me();
        Account other = c.store.account(c.needLong("followUid"));
        if (other == null) throw new Fail(FAIL, "用户不存在");
        if (other == me) throw new Fail(FAIL, "不能关注自己");
        if (c.num("type", 1) == 1) {
            me.follows.putIfAbsent(other.uid, c.store.now());
        } else {
            me.follows.remove(other.uid);
        }
        return null;
    }

    /** SimpleUserListData: lastTime is the newest follow time in the whole list (follow or fan). */
    static Object users(Call c, List<Account> list, Account whose) {
        Account viewer = c.meOrNull();
        long lastTime = 0;
        for (Account a : list) {
            Long t = a.follows.containsKey(whose.uid) ? a.follows.get(whose.uid) : whose.follows.get(a.uid);
            if (t != null) lastTime = Math.max(lastTime, t);
        }
        List<JsonObject> items = new ArrayList<>();
        for (Account a : page(list, c.offset(), c.limit())) items.add(Views.user(c.store, a, viewer));
        JsonObject o = StandInServer.listOf(items);
        o.addProperty("lastTime", lastTime);
        return o;
    }

    /** Comments by others on my posts, and replies to my comments, newest first. */
    static List<Comment> repliesTo(Store s, Account me) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : s.comments.values()) {
            if (c.uid == me.uid) continue;
            Post p = s.posts.get(c.postId);
            if (p == null || p.deleted) continue;
            Comment to = c.replyTo == 0 ? null : s.comments.get(c.replyTo);
            if ((to == null && p.uid == me.uid) || (to != null && to.uid == me.uid)) list.add(c);
        }
        list.sort(Comparator.comparingLong((Comment c) -> c.time).reversed());
        return list;
    }

    /** Likes by others on my posts, newest first, as {post, like} pairs. */
    static List<Object[]> likesTo(Store s, Account me) {
        List<Object[]> list = new ArrayList<>();
        for (Post p : s.livePosts()) {
            if (p.uid != me.uid) continue;
            for (Like l : p.likes) {
                if (l.uid != me.uid) list.add(new Object[]{p, l});
            }
        }
        list.sort(Comparator.comparingLong((Object[] x) -> ((Like) x[1]).time).reversed());
        return list;
    }

    static Object newMessageCount(Call c) {
        Account me = c.me();
        long comment = c.lng("lastCommentTime", 0), like = c.lng("lastLikeTime", 0), fans = c.lng("lastFansTime", 0);
        JsonObject o = new JsonObject();
        o.addProperty("newCommentCount", repliesTo(c.store, me).stream().filter(x -> x.time > comment).count());
        o.addProperty("newLikeCount", likesTo(c.store, me).stream().filter(x -> ((Like) x[1]).time > like).count());
        o.addProperty("newFansCount", c.store.fans(me.uid).stream().filter(a -> a.follows.get(me.uid) > fans).count());
        return o;
    }

    /** MessageReplyListData{lastTime,list}. */
    static Object messageReply(Call c) {
        List<Comment> all = repliesTo(c.store, c.me());
        List<JsonObject> items = new ArrayList<>();
        for (Comment x : page(all, c.offset(), c.limit())) items.add(Views.reply(c.store, x));
        JsonObject o = StandInServer.listOf(items);
        o.addProperty("lastTime", all.isEmpty() ? 0 : all.get(0).time);
        return o;
    }

    /** MessageLikeListData{lastTime,list}. */
    static Object messageLike(Call c) {
        List<Object[]> all = likesTo(c.store, c.me());
        List<JsonObject> items = new ArrayList<>();
        for (Object[] x : page(all, c.offset(), c.limit())) items.add(Views.likeMsg(c.store, (Post) x[0], (Like) x[1]));
        JsonObject o = StandInServer.listOf(items);
        o.addProperty("lastTime", all.isEmpty() ? 0 : ((Like) all.get(0)[1]).time);
        return o;
    }

    /** FeedbackReq{content,contact}. */
    static Object feedback(Call c) {
        Account me = c.me();
        JsonObject o = new JsonObject();
        o.addProperty("uid", me.uid);
        o.addProperty("content", c.need("content"));
        o.addProperty("contact", c.str("contact"));
        o.addProperty("time", c.store.now());
        c.store.feedback.add(o);
        return null;
    }

    /** ReportReq{uid,type,relation,reason,remarks}. */
    static Object report(Call c) {
        Account me = c.me();
        if (c.num("reason", 0) < 1) throw new Fail(FAIL, "请选择举报理由");
        JsonObject o = new JsonObject();
        o.addProperty("from", me.uid);
        o.addProperty("uid", c.lng("uid", 0));
        o.addProperty("type", c.num("type", 0));
        o.addProperty("relation", c.str("relation"));
        o.addProperty("reason", c.num("reason", 0));
        o.addProperty("remarks", c.str("remarks"));
        o.addProperty("time", c.store.now());
        c.store.reports.add(o);
        return null;
    }

    /** EditSignatureReq{signature}; answers the signature kept. */
    static Object editSignature(Call c) {
        Account me = c.me();
        String signature = c.str("signature");
        if (signature == null) throw new Fail(FAIL, "缺少参数：signature");
        me.signature = signature;
        return signature;
    }

    /** UpdateUserInfoReq{birthday,head,signature,nickname}: the fields sent are changed. */
    static Object updateInfo(Call c) {
        Account me = c.me();
        String nickname = c.str("nickname");
        if (nickname != null) {
            if (nickname.trim().isEmpty()) throw new Fail(FAIL, "昵称不能为空");
            for (Account other : c.store.accounts.values()) {
                if (other != me && nickname.equals(other.nickname)) throw new Fail(FAIL, "昵称已被使用");
            }
            me.nickname = nickname;
        }
        if (c.str("head") != null) me.head = c.str("head");
        if (c.str("signature") != null) me.signature = c.str("signature");
        if (c.lng("birthday", 0) != 0) me.birthday = c.lng("birthday", 0);
        return "修改成功";
    }

    /** SpendHistoryData: my gifts (kind 1 user, 2 bar, 3 book) and paid recharges (kind 0), or gifts I got (kind 4). */
    static Object records(Call c, boolean spent) {
        Store s = c.store;
        Account me = c.me();
        List<JsonObject> all = new ArrayList<>();
        for (Store.Order order : s.orders) {
            if (!spent || order.uid != me.uid || !order.paid) continue;
            JsonObject amount = HomeRoutes.amount(s, order.amountId);
            JsonObject r = new JsonObject();
            r.addProperty("uid", me.uid);
            r.addProperty("type", order.type);
            if (amount != null) {
                r.addProperty("amount", amount.get("amount").getAsDouble());
                r.addProperty("coinCount", amount.get("coinCount").getAsInt());
            }
            all.add(record(order.time, 0, r));
        }
        for (GiftRecord g : s.gifts) {
            if (spent ? g.from != me.uid : g.to != me.uid) continue;
            all.add(record(g.time, spent ? g.type + 1 : 4, giftRecord(s, g, me)));
        }
        all.sort(Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong()).reversed());
        return StandInServer.listOf(page(all, c.offset(), c.limit()));
    }

    static JsonObject record(long time, int kind, JsonObject record) {
        JsonObject o = new JsonObject();
        o.addProperty("time", time);
        o.addProperty("kind", kind);
        o.add("record", record);
        return o;
    }

    static JsonObject giftRecord(Store s, GiftRecord g, Account viewer) {
        JsonObject r = new JsonObject();
        Account from = s.account(g.from), to = s.account(g.to);
        JsonObject gift = Views.gift(s, g.giftId);
        if (from != null) r.add("sendUser", Views.user(s, from, viewer));
        if (to != null) r.add("getUser", Views.user(s, to, viewer));
        if (gift != null) r.add("gift", gift);
        r.addProperty("uid", g.from);
        r.addProperty("giftsUid", g.to);
        r.addProperty("type", g.type);
        r.addProperty("counts", g.count);
        r.addProperty("realMoney", HomeRoutes.income(s, g));
        JsonObject rel = new JsonObject();
        if (g.type == 1 && s.bar(g.relation) != null) {
            rel.add("bar", Views.bar(s, s.bar(g.relation), viewer, false));
        } else if (g.type == 2 && s.book(g.relation) != null) {
            rel.add("book", Views.book(s, s.book(g.relation), viewer));
        } else if (to != null) {
            rel.add("user", Views.user(s, to, viewer));
        }
        r.add("relation", rel);
        return r;
    }
}
