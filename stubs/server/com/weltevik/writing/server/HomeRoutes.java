/* Stand-in for the app's server: the home-screen calls (banners, notices, hot lists, authors,
 * search), gifts, the app version, image upload and pay/*, which answers unpaid. */
package com.weltevik.writing.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.weltevik.writing.server.StandInServer.Call;
import com.weltevik.writing.server.StandInServer.Fail;
import com.weltevik.writing.server.StandInServer.Part;
import com.weltevik.writing.server.StandInServer.Raw;
import com.weltevik.writing.server.Store.Account;
import com.weltevik.writing.server.Store.Bar;
import com.weltevik.writing.server.Store.Book;
import com.weltevik.writing.server.Store.GiftRecord;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static com.weltevik.writing.server.StandInServer.FAIL;
import static com.weltevik.writing.server.StandInServer.page;

final class HomeRoutes {

    private HomeRoutes() {
    }

    private static KeyPair signingKey;

    static void install(StandInServer srv) {
        srv.get("banner", HomeRoutes::banner);
        srv.get("notice/list", c -> StandInServer.listOf(seedList(c.store, "notices")));
        srv.get("books/hotOriginal", HomeRoutes::hotOriginal);
        srv.get("books/officialBookList", c -> BookRoutes.books(c, BookRoutes.recommended(c.store), c.offset(), c.limit()));
        srv.get("user/hotUsers", HomeRoutes::hotUsers);
        srv.get("author/settledAuthors", HomeRoutes::settledAuthors);
        srv.get("author/newHall", HomeRoutes::newHall);
        srv.get("author/interviewList", HomeRoutes::interviewList);
        srv.get("search/hotSearch", HomeRoutes::hotSearch);
        srv.get("search", HomeRoutes::search);
        srv.get("pages/interview/{id}", HomeRoutes::interviewPage);
        srv.get("app/version", HomeRoutes::appVersion);

        srv.get("gifts/list", c -> StandInServer.listOf(seedList(c.store, "gifts")));
        srv.get("gift/history", HomeRoutes::giftHistory);
        srv.post("gift/givingGifts", HomeRoutes::giveGift);

        // WeChat's and Weibo's sign-in hosts, answered from the code or token the app passes on
        srv.get("sns/oauth2/access_token", HomeRoutes::wxAccessToken);
        srv.get("sns/userinfo", HomeRoutes::wxUserInfo);
        srv.get("weibo/users/show", HomeRoutes::weiboUser);

        srv.get("pay/rechargeAmount", c -> StandInServer.listOf(seedList(c.store, "rechargeAmounts")));
        srv.post("pay/createOrder", HomeRoutes::createOrder);
        srv.post("pay/rsaSign", HomeRoutes::rsaSign);
        srv.post("pay/unifiedorder", HomeRoutes::wxUnifiedOrder);

        srv.post("upload/image", HomeRoutes::uploadImage);
        srv.get("files/{name}", HomeRoutes::file);
    }

    /** The newest version, or no data while the app's versionCode is not older. */
    static Object appVersion(Call c) {
        JsonObject latest = c.store.seed.getAsJsonObject("appVersion");
        return c.num("versionCode", 0) < latest.get("versionCode").getAsInt() ? latest : null;
    }

    static Raw json(JsonObject o) {
        return new Raw(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * WeChat's sns/oauth2/access_token checks appid, secret and grant_type and rejects a used or
     * unknown code with an errcode. This stub reads only code, accepts any value, and builds the
     * access_token, openid and unionid from it. Its answer has no expires_in, refresh_token or
     * scope.
     */
    static Object wxAccessToken(Call c) {
        String code = c.need("code");
        JsonObject o = new JsonObject();
        o.addProperty("access_token", "wxat-" + code);
        o.addProperty("openid", "wxo-" + code);
        o.addProperty("unionid", "wxu-" + code);
        return json(o);
    }

    /**
     * WeChat's sns/userinfo needs a valid access_token. Here only openid is read, and the unionid
     * and nickname come from the text after its first hyphen, so openid "wxo-abc" gives unionid
     * "wxu-abc". Any openid is answered, and headimgurl is always empty.
     */
    static Object wxUserInfo(Call c) {
        String openid = c.need("openid");
        JsonObject o = new JsonObject();
        o.addProperty("openid", openid);
        o.addProperty("unionid", "wxu-" + openid.substring(openid.indexOf('-') + 1));
        o.addProperty("nickname", "微信用户" + openid.substring(openid.indexOf('-') + 1));
        o.addProperty("headimgurl", "");
        return json(o);
    }

    /**
     * Weibo's users/show needs an access_token and answers many more fields about the user. This
     * stub ignores the token and builds only id, name and an empty profile_image_url from uid. Any
     * numeric uid is answered as if that user existed.
     */
    static Object weiboUser(Call c) {
        String uid = c.need("uid");
        JsonObject o = new JsonObject();
        o.addProperty("id", Long.parseLong(uid));
        o.addProperty("name", "微博用户" + uid);
        o.addProperty("profile_image_url", "");
        return json(o);
    }

    /** Copies of a seed list, with relative image paths made absolute. */
    static List<JsonObject> seedList(Store s, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list(name)) list.add(absolute(s, e.getAsJsonObject().deepCopy()));
        return list;
    }

    static JsonObject absolute(Store s, JsonObject o) {
        for (String key : new String[]{"bannerUrl", "photo", "head", "image", "getImage", "cover"}) {
            if (o.has(key) && o.get(key).isJsonPrimitive()) o.addProperty(key, s.url(o.get(key).getAsString()));
        }
        // links to the stand-in's own pages
        if (o.has("linkUrl") && o.get("linkUrl").getAsString().startsWith("pages/")) {
            o.addProperty("linkUrl", s.baseUrl + o.get("linkUrl").getAsString());
        }
        return o;
    }

    /** An interview of the seed as a web page. */
    static Object interviewPage(Call c) {
        for (JsonElement e : c.store.list("interviews")) {
            JsonObject o = e.getAsJsonObject();
            if (String.valueOf(o.get("id").getAsLong()).equals(c.need("id"))) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + o.get("title").getAsString()
                        + "</title></head><body><h3>" + o.get("name").getAsString() + "</h3><p>"
                        + o.get("introduction").getAsString() + "</p><p>" + o.get("details").getAsString() + "</p></body></html>";
                return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    // ---- home ----

    /** BannerData of the type (1 home, 2 bars, 3 authors). */
    static Object banner(Call c) {
        String type = c.need("type");
        JsonElement byType = c.store.seed.getAsJsonObject("banners").get(type);
        List<JsonObject> list = new ArrayList<>();
        if (byType != null) {
            for (JsonElement e : byType.getAsJsonArray()) list.add(absolute(c.store, e.getAsJsonObject().deepCopy()));
        }
        return StandInServer.listOf(list);
    }

    static List<Account> byFans(Store s) {
        return s.accounts.values().stream().filter(a -> a.profileDone)
                .sorted(Comparator.comparingInt((Account a) -> s.fans(a.uid).size()).reversed()
                        .thenComparing(Comparator.comparingInt((Account a) -> a.recommend).reversed())
                        .thenComparingLong(a -> a.uid))
                .collect(Collectors.toList());
    }

    /**
     * SimpleBookListData of the hottest books for "换一批": the app adds 6 to the offset on each
     * tap and never goes back, so the list turns round: the batch starts at offset modulo the
     * count and runs on from the top.
     */
    static Object hotOriginal(Call c) {
        List<Book> hot = BookRoutes.hottest(c.store);
        List<Book> batch = new ArrayList<>();
        for (int i = 0; i < Math.min(c.limit(), hot.size()); i++) batch.add(hot.get((c.offset() + i) % hot.size()));
        return BookRoutes.books(c, batch, 0, batch.size());
    }

    /** HotUserData: writers with a visible book, most fans first. */
    static Object hotUsers(Call c) {
        Account viewer = c.meOrNull();
        List<JsonObject> items = new ArrayList<>();
        for (Account a : byFans(c.store)) {
            if (items.size() >= c.num("limit", 10)) break;
            if (!c.store.booksOf(a.uid, false).isEmpty()) items.add(Views.user(c.store, a, viewer));
        }
        return StandInServer.listOf(items);
    }

    /** Writers by the time their first book came, newest first. */
    static List<Account> settled(Store s) {
        return s.accounts.values().stream().filter(a -> !s.booksOf(a.uid, false).isEmpty())
                .sorted(Comparator.comparingLong((Account a) -> s.booksOf(a.uid, false).stream()
                        .mapToLong(b -> b.created).min().orElse(0)).reversed())
                .collect(Collectors.toList());
    }

    /** SimpleUserListData of writers with their books. */
    static Object settledAuthors(Call c) {
        Account viewer = c.meOrNull();
        List<JsonObject> items = new ArrayList<>();
        for (Account a : page(settled(c.store), c.offset(), c.limit())) items.add(Views.userWithBooks(c.store, a, viewer));
        JsonObject o = StandInServer.listOf(items);
        o.addProperty("lastTime", 0);
        return o;
    }

    /** AuthorInterviewData of a writer; the seed interview of that writer, if there is one, adds its words. */
    static JsonObject interview(Store s, Account a, JsonObject seed, Account viewer) {
        JsonObject o = seed != null ? absolute(s, seed.deepCopy()) : new JsonObject();
        o.addProperty("uid", a.uid);
        o.addProperty("nickname", a.nickname);
        o.addProperty("head", s.url(a.head));
        o.addProperty("isFollow", Views.follows(viewer, a.uid) ? 1 : 0);
        if (!o.has("officialIntroduction")) o.addProperty("officialIntroduction", a.signature);
        JsonArray books = new JsonArray();
        for (Book b : s.booksOf(a.uid, false)) books.add(Views.book(s, b, viewer));
        o.add("books", books);
        return o;
    }

    static JsonObject seedInterview(Store s, long uid) {
        for (JsonElement e : s.list("interviews")) {
            if (e.getAsJsonObject().get("uid").getAsLong() == uid) return e.getAsJsonObject();
        }
        return null;
    }

    /** The newest writer. */
    static Object newHall(Call c) {
        List<Account> list = settled(c.store);
        if (list.isEmpty()) throw new Fail(FAIL, "暂无新人作者");
        Account a = list.get(0);
        return interview(c.store, a, seedInterview(c.store, a.uid), c.meOrNull());
    }

    /** AuthorInterviewListData from the seed interviews. */
    static Object interviewList(Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : page(new ArrayList<>(toList(c.store.list("interviews"))), c.offset(), c.limit())) {
            Account a = c.store.account(e.getAsJsonObject().get("uid").getAsLong());
            if (a != null) items.add(interview(c.store, a, e.getAsJsonObject(), c.meOrNull()));
        }
        return StandInServer.listOf(items);
    }

    static List<JsonElement> toList(JsonArray a) {
        List<JsonElement> list = new ArrayList<>();
        a.forEach(list::add);
        return list;
    }

    /** HotSearchData: names of the hottest books and bars and of the writers with most fans. */
    static Object hotSearch(Call c) {
        JsonArray books = new JsonArray(), bars = new JsonArray(), users = new JsonArray();
        for (Book b : BookRoutes.hottest(c.store)) if (books.size() < 10) books.add(b.name());
        for (Bar b : ForumRoutes.hotBars(c.store, -1)) if (bars.size() < 10) bars.add(b.title);
        for (Account a : byFans(c.store)) if (users.size() < 10 && a.nickname != null) users.add(a.nickname);
        JsonObject o = new JsonObject();
        o.add("bookList", books);
        o.add("barList", bars);
        o.add("userList", users);
        return o;
    }

    static boolean has(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word);
    }

    /** SearchData{user,books,bar}: type lists what to search, 1 users, 2 books, 3 bars ("1,2,3" all). */
    static Object search(Call c) {
        String word = c.need("keyword").toLowerCase(Locale.ROOT);
        String type = c.str("type");
        boolean all = type == null || type.isEmpty();
        Account viewer = c.meOrNull();
        JsonObject o = new JsonObject();
        JsonArray users = new JsonArray(), books = new JsonArray(), bars = new JsonArray();
        if (all || type.contains("1")) {
            for (Account a : c.store.accounts.values()) {
                if (a.profileDone && has(a.nickname, word)) users.add(Views.user(c.store, a, viewer));
            }
        }
        if (all || type.contains("2")) {
            for (Book b : c.store.visibleBooks()) {
                if (has(b.name(), word) || has(Views.author(c.store, b), word)) books.add(Views.book(c.store, b, viewer));
            }
        }
        if (all || type.contains("3")) {
            for (Bar b : c.store.bars.values()) {
                if (has(b.title, word)) bars.add(Views.bar(c.store, b, viewer, false));
            }
        }
        // a kind with no match is left out, as the app reads a missing list as "nothing found"
        if (users.size() > 0) o.add("user", users);
        if (books.size() > 0) o.add("books", books);
        if (bars.size() > 0) o.add("bar", bars);
        return o;
    }

    // ---- gifts ----

    /** GiftHistoryData: the latest gifts anyone gave, newest first. */
    static Object giftHistory(Call c) {
        Store s = c.store;
        Account viewer = c.meOrNull();
        List<JsonObject> items = new ArrayList<>();
        for (int i = s.gifts.size() - 1; i >= 0 && items.size() < c.limit(); i--) {
            GiftRecord g = s.gifts.get(i);
            Account from = s.account(g.from), to = s.account(g.to);
            JsonObject o = new JsonObject();
            if (from != null) o.add("sendUser", Views.user(s, from, viewer));
            if (to != null) o.add("getUser", Views.user(s, to, viewer));
            o.add("gift", Views.gift(s, g.giftId));
            o.addProperty("giftsTime", g.time);
            o.addProperty("counts", g.count);
            items.add(o);
        }
        return StandInServer.listOf(items);
    }

    /** The receiver's share of a gift, in yuan. */
    static double income(Store s, GiftRecord g) {
        JsonObject gift = Views.gift(s, g.giftId);
        double coinsPerYuan = s.seed.has("coinsPerYuan") ? s.seed.get("coinsPerYuan").getAsDouble() : 10;
        double share = s.seed.has("authorShare") ? s.seed.get("authorShare").getAsDouble() : 0.5;
        double yuan = gift == null ? 0 : gift.get("price").getAsInt() * g.count / coinsPerYuan * share;
        return Math.round(yuan * 100) / 100.0;
    }

    /**
     * GivingGiftsReq{gift_id,to_user_id,send_count,type,relation}: a free gift (price 0) uses the
     * sender's flowers, the others cost price x count coins.
     */
    static Object giveGift(Call c) {
        Store s = c.store;
        Account me = c.me();
        int giftId = c.num("gift_id", 0);
        JsonObject gift = Views.gift(s, giftId);
        if (gift == null) throw new Fail(FAIL, "礼物不存在");
        Account to = s.account(c.lng("to_user_id", 0));
        if (to == null) throw new Fail(FAIL, "用户不存在");
        if (to == me) throw new Fail(FAIL, "不能给自己送礼物");
        int count = c.num("send_count", 0);
        if (count < 1) throw new Fail(FAIL, "数量不正确");
        int type = c.num("type", 0);
        String relation = c.str("relation");
        if (type == 1 && s.bar(relation) == null) throw new Fail(FAIL, "吧不存在");
        if (type == 2 && s.book(relation) == null) throw new Fail(FAIL, "书籍不存在");
        int price = gift.get("price").getAsInt();
        if (price == 0) {
            if (me.flowers < count) throw new Fail(FAIL, "莲花不足");
            me.flowers -= count;
        } else {
            if (me.coins < price * count) throw new Fail(FAIL, "言士币不足，请先充值");
            me.coins -= price * count;
        }
        GiftRecord g = new GiftRecord();
        g.id = s.nextId();
        g.from = me.uid;
        g.to = to.uid;
        g.giftId = giftId;
        g.count = count;
        g.type = type;
        g.relation = relation;
        g.time = s.now();
        s.gifts.add(g);
        to.money += income(s, g);
        JsonObject o = new JsonObject();
        o.addProperty("ysCoin", me.coins);
        o.addProperty("flowerCount", me.flowers);
        return o;
    }

    // ---- pay: orders are kept, never paid ----

    static JsonObject amount(Store s, long id) {
        for (JsonElement e : s.list("rechargeAmounts")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** CreateOrderReq{orderNumber,amountId,type}: the order is kept unpaid. */
    static Object createOrder(Call c) {
        Account me = c.me();
        String number = c.need("orderNumber");
        long amountId = c.needLong("amountId");
        if (amount(c.store, amountId) == null) throw new Fail(FAIL, "充值项目不存在");
        for (Store.Order o : c.store.orders) {
            if (o.orderNumber.equals(number)) throw new Fail(FAIL, "订单号重复");
        }
        Store.Order order = new Store.Order();
        order.orderNumber = number;
        order.uid = me.uid;
        order.amountId = amountId;
        order.type = c.num("type", 0);
        order.time = c.store.now();
        c.store.orders.add(order);
        JsonObject o = new JsonObject();
        o.addProperty("orderNumber", number);
        o.addProperty("paid", false);
        return o;
    }

    /** Signs the Alipay order string (RSA2, with the stand-in's own key); answers the signed string. */
    static Object rsaSign(Call c) {
        String order = new String(c.raw, StandardCharsets.UTF_8);
        if (order.isEmpty()) throw new Fail(FAIL, "缺少订单信息");
        try {
            synchronized (HomeRoutes.class) {
                if (signingKey == null) {
                    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                    g.initialize(2048);
                    signingKey = g.generateKeyPair();
                }
            }
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(signingKey.getPrivate());
            sig.update(order.getBytes(StandardCharsets.UTF_8));
            String sign = Base64.getEncoder().encodeToString(sig.sign());
            String signed = order + "&sign=" + URLEncoder.encode(sign, "UTF-8");
            return new Raw(200, "text/plain; charset=utf-8", signed.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new Fail(FAIL, "签名失败");
        }
    }

    /** The WeChat Pay merchant key that the app signs with (its PayConfig.WX_API_KEY). */
    static final String WX_API_KEY = "YOUR_WX_API_KEY";

    /**
     * WeChat's unified order: XML signed with the merchant key, for an order the app created (type
     * 2). Answers a prepay id in WeChat's XML; the order stays unpaid.
     */
    static Object wxUnifiedOrder(Call c) {
        TreeMap<String, String> in = new TreeMap<>();
        Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>")
                .matcher(new String(c.raw, StandardCharsets.UTF_8));
        while (m.find()) in.put(m.group(1), m.group(2));
        LinkedHashMap<String, String> out = new LinkedHashMap<>();
        String sign = in.remove("sign");
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : in.entrySet()) {
            if (query.length() > 0) query.append('&');
            query.append(e.getKey()).append('=').append(e.getValue());
        }
        Store.Order order = null;
        for (Store.Order o : c.store.orders) {
            if (o.orderNumber.equals(in.get("out_trade_no")) && o.type == 2) order = o;
        }
        if (sign == null || !sign.equalsIgnoreCase(md5(query + "&key=" + WX_API_KEY))) {
            out.put("return_code", "FAIL");
            out.put("return_msg", "签名错误");
        } else if (order == null) {
            out.put("return_code", "SUCCESS");
            out.put("result_code", "FAIL");
            out.put("err_code", "ORDERNOTEXIST");
            out.put("err_code_des", "订单不存在");
        } else {
            out.put("return_code", "SUCCESS");
            out.put("return_msg", "OK");
            out.put("appid", in.get("appid"));
            out.put("mch_id", in.get("mch_id"));
            out.put("result_code", "SUCCESS");
            out.put("trade_type", "APP");
            out.put("prepay_id", "wx" + order.orderNumber);
        }
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : out.entrySet()) {
            xml.append('<').append(e.getKey()).append('>').append(e.getValue()).append("</").append(e.getKey()).append('>');
        }
        return new Raw(200, "text/xml; charset=utf-8", xml.append("</xml>").toString().getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- images ----

    /** Multipart images -> UploadImageData{head:[url]}. */
    static Object uploadImage(Call c) {
        List<Part> files = c.files();
        if (files.isEmpty()) throw new Fail(FAIL, "缺少文件");
        JsonArray urls = new JsonArray();
        for (Part p : files) {
            String ext = p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')) : ".jpg";
            String name = "img-" + c.store.nextId() + ext.toLowerCase(Locale.ROOT);
            c.store.files.put(name, p.bytes);
            urls.add(c.store.url("files/" + name));
        }
        JsonObject o = new JsonObject();
        o.add("head", urls);
        return o;
    }

    /** An uploaded image, or a plain coloured picture for an image the seed names. */
    static Object file(Call c) {
        String name = c.need("name");
        byte[] bytes = c.store.files.get(name);
        if (bytes == null && c.store.seed.toString().contains("files/" + name)) {
            bytes = picture(name);
        }
        if (bytes == null) return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
        if (!c.store.files.containsKey(name)) type = "image/png";
        return new Raw(200, type, bytes);
    }

    static byte[] picture(String name) {
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
