/* Stand-in for the app's server: the in-memory store behind StandInServer. It starts from the seed
 * file (what only a server creates) and keeps everything that requests store. */
package com.weltevik.writing.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public final class Store {

    /** Name of the seed file on the test class path (stubs/seed/). */
    public static final String SEED = "server-seed.json";

    // ---- records ----

    public static final class Account {
        public long uid;
        public String phone, password, nickname, head, signature;
        public long birthday;
        public String wxUnionId, qqUnionId, wbUnionId, wxName, qqName, wbName;
        public String miPushRegId, device;
        public int authType, role, grade = 1, coins, flowers, recommend;
        public double money;
        public long created;
        /** False between auth/register and auth/addMessage. */
        public boolean profileDone;
        public final Map<Long, Long> follows = new LinkedHashMap<>();     // followed uid -> time
        public final Map<String, Long> bars = new LinkedHashMap<>();      // followed barNum -> time
        public final Map<String, Long> shelf = new LinkedHashMap<>();     // bookNum -> time added
        public final Map<String, String> readChapter = new HashMap<>();   // bookNum -> last chapter read
        public final Set<Long> urged = new LinkedHashSet<>();             // authors asked to open a bar
        public final Map<Integer, Long> medalTimes = new HashMap<>();     // medal id -> time first held
    }

    /** A book: the app's Book fields as last uploaded, plus what the server counts. */
    public static final class Book {
        public JsonObject data = new JsonObject();
        public long uid, created, readCount;
        public int recommend;
        public final Set<Long> readers = new HashSet<>();
        public final Map<String, JsonObject> configs = new LinkedHashMap<>(); // setting_key -> BookConfig

        public String num() { return str(data, "book_num"); }
        public String name() { return str(data, "name"); }
        public int status() { return integer(data, "status", 1); }
        public int gender() { return integer(data, "gender", 0); }
        public int type() { return integer(data, "type", 0); }
    }

    /** A chapter or volume: the app's Chapter fields (article included) as last uploaded. */
    public static final class Chapter {
        public JsonObject data = new JsonObject();
        /** Server time of the last upload, in seconds. */
        public long lastModify;

        public String num() { return str(data, "chapter_num"); }
        public String bookNum() { return str(data, "book_num"); }
        public String name() { return str(data, "name"); }
        public String pid() { return str(data, "pid"); }
        public String article() { return str(data, "article"); }
        public int type() { return integer(data, "type", 0); }
        public int status() { return integer(data, "status", 0); }
        public int indexes() { return integer(data, "indexes", 0); }
    }

    public static final class Bar {
        public String barNum, title, cover, excerpt;
        /** Owner; 0 for an official bar. */
        public long uid;
        /** 0 official, 1 author's bar. */
        public int type;
        public long created;
        public final Map<Long, Long> followers = new LinkedHashMap<>();   // uid -> time
        public final List<String> books = new ArrayList<>();              // official bars: listed books
        public final Map<Long, List<Long>> signDays = new HashMap<>();    // uid -> epoch days signed
    }

    public static final class Like {
        public long id, uid, time;
    }

    public static final class Post {
        public long id, uid, releaseTime, lastReply;
        public String barNum, bookNum, title, content, image, articleChapter;
        public int top, recommend;
        public boolean deleted;
        public final List<Like> likes = new ArrayList<>();
    }

    public static final class Comment {
        public long id, postId, uid, time;
        /** Id of the comment this one answers, 0 for none. */
        public long replyTo;
        public String content;
    }

    public static final class GiftRecord {
        public long id, from, to, time;
        public int giftId, count;
        /** 0 a user, 1 a bar, 2 a book (GivingGiftsReq.type). */
        public int type;
        public String relation;
    }

    public static final class Order {
        public String orderNumber;
        public long uid, amountId, time;
        public int type;
        public boolean paid;
    }

    // ---- state ----

    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    /** Verification codes sent by auth/sendMessage, by phone. */
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, Book> books = new LinkedHashMap<>();
    public final Map<String, Chapter> chapters = new LinkedHashMap<>();
    public final Map<String, Bar> bars = new LinkedHashMap<>();
    public final Map<Long, Post> posts = new LinkedHashMap<>();
    public final Map<Long, Comment> comments = new LinkedHashMap<>();
    public final List<GiftRecord> gifts = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final List<JsonObject> reports = new ArrayList<>();
    /** Uploaded images, by file name (served under files/). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The seed file, for banners, notices, interviews, medals, gifts, amounts and the app version. */
    public final JsonObject seed;
    /** Added to the clock, in seconds, so tests can move to another day. */
    public long clockOffset;
    String baseUrl = "";

    private long nextUid = 10001, nextId = 1, nextBar = 200001;

    public Store(JsonObject seed) {
        this.seed = seed;
        load();
    }

    /** A store filled from server-seed.json on the class path, else from stubs/seed/. */
    public static Store fromSeed() {
        try {
            InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED);
            if (in == null) {
                Path p = Paths.get("stubs", "seed", SEED);
                in = Files.newInputStream(p);
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Store(new JsonParser().parse(r).getAsJsonObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: cannot read seed " + SEED, e);
        }
    }

    private void load() {
        for (JsonElement e : list("users")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.uid = o.get("uid").getAsLong();
            a.nickname = str(o, "nickname");
            a.head = str(o, "head");
            a.signature = str(o, "signature");
            a.role = integer(o, "role", 0);
            a.authType = integer(o, "authType", 0);
            a.grade = integer(o, "grade", 1);
            a.recommend = integer(o, "recommend", 0);
            a.created = o.has("created") ? o.get("created").getAsLong() : now();
            a.profileDone = true;
            accounts.put(a.uid, a);
        }
        for (JsonElement e : list("books")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            Book b = new Book();
            b.uid = o.remove("uid").getAsLong();
            b.recommend = integer(o, "recommend", 0);
            b.readCount = integer(o, "readCount", 0);
            b.created = o.has("created") ? o.get("created").getAsLong() : now();
            o.remove("recommend");
            o.remove("readCount");
            o.remove("created");
            b.data = o;
            books.put(b.num(), b);
        }
        for (JsonElement e : list("chapters")) {
            Chapter c = new Chapter();
            c.data = e.getAsJsonObject().deepCopy();
            c.lastModify = c.data.has("last_modify_time") ? c.data.get("last_modify_time").getAsLong() : now();
            chapters.put(c.num(), c);
        }
        for (JsonElement e : list("bars")) {
            JsonObject o = e.getAsJsonObject();
            Bar b = new Bar();
            b.barNum = str(o, "barNum");
            b.title = str(o, "title");
            b.cover = str(o, "cover");
            b.excerpt = str(o, "excerpt");
            b.uid = o.has("uid") ? o.get("uid").getAsLong() : 0;
            b.type = integer(o, "type", 0);
            b.created = o.has("created") ? o.get("created").getAsLong() : now();
            if (o.has("books")) {
                for (JsonElement n : o.getAsJsonArray("books")) b.books.add(n.getAsString());
            }
            bars.put(b.barNum, b);
        }
        for (JsonElement e : list("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = o.get("id").getAsLong();
            p.uid = o.get("uid").getAsLong();
            p.barNum = str(o, "barNum");
            p.bookNum = str(o, "bookNum");
            p.title = str(o, "title");
            p.content = str(o, "content");
            p.top = integer(o, "top", 0);
            p.recommend = integer(o, "recommend", 0);
            p.releaseTime = p.lastReply = o.has("releaseTime") ? o.get("releaseTime").getAsLong() : now();
            posts.put(p.id, p);
            nextId = Math.max(nextId, p.id + 1);
        }
    }

    JsonArray list(String name) {
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
    }

    // ---- clock and ids ----

    public long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    public long today() {
        return LocalDate.now().toEpochDay() + Math.floorDiv(clockOffset, 86400L);
    }

    long nextId() {
        return nextId++;
    }

    // ---- accounts ----

    public Account account(long uid) {
        return accounts.get(uid);
    }

    public Account accountByPhone(String phone) {
        if (phone == null) return null;
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) return a;
        }
        return null;
    }

    public Account accountByToken(String token) {
        Long uid = token == null ? null : tokens.get(token);
        return uid == null ? null : accounts.get(uid);
    }

    /** The account bound to the given third-party union id; kind is "wx", "qq" or "wb". */
    Account accountByUnion(String kind, String unionId) {
        for (Account a : accounts.values()) {
            String id = kind.equals("wx") ? a.wxUnionId : kind.equals("qq") ? a.qqUnionId : a.wbUnionId;
            if (unionId.equals(id)) return a;
        }
        return null;
    }

    Account newAccount() {
        Account a = new Account();
        a.uid = nextUid++;
        a.created = now();
        a.flowers = seed.has("newUserFlowers") ? seed.get("newUserFlowers").getAsInt() : 0;
        accounts.put(a.uid, a);
        return a;
    }

    public String issueToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.uid);
        return token;
    }

    /** The last verification code sent to the phone, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** For tests: an account with a finished profile, as register + addMessage would leave it. */
    public Account register(String phone, String password, String nickname) {
        Account a = newAccount();
        a.phone = phone;
        a.password = password;
        a.nickname = nickname;
        a.profileDone = true;
        return a;
    }

    /** For tests: a token the app can store as its login. */
    public String login(Account a) {
        return issueToken(a);
    }

    List<Account> fans(long uid) {
        return accounts.values().stream().filter(a -> a.follows.containsKey(uid))
                .sorted(Comparator.comparingLong((Account a) -> a.follows.get(uid)).reversed())
                .collect(Collectors.toList());
    }

    // ---- books and chapters ----

    public Book book(String num) {
        return num == null ? null : books.get(num);
    }

    public Chapter chapter(String num) {
        return num == null ? null : chapters.get(num);
    }

    /** A book shows to readers once it is not deleted and has a published chapter. */
    boolean visible(Book b) {
        return b.status() != 2 && !published(b.num()).isEmpty();
    }

    List<Book> booksOf(long uid, boolean all) {
        return books.values().stream().filter(b -> b.uid == uid && (all || visible(b)))
                .collect(Collectors.toList());
    }

    List<Book> visibleBooks() {
        return books.values().stream().filter(this::visible).collect(Collectors.toList());
    }

    /** Published chapters (not volumes) of a book, in reading order. */
    List<Chapter> published(String bookNum) {
        return catalog(bookNum).stream().filter(c -> c.type() == 0).collect(Collectors.toList());
    }

    /** Volumes and published chapters of a book, each chapter after its volume, by indexes. */
    List<Chapter> catalog(String bookNum) {
        Map<String, Integer> volumeIndex = new HashMap<>();
        List<Chapter> list = new ArrayList<>();
        for (Chapter c : chapters.values()) {
            if (!bookNum.equals(c.bookNum()) || c.status() == 2 || c.status() == -1) continue;
            if (c.type() == 1) {
                volumeIndex.put(c.num(), c.indexes());
                list.add(c);
            } else if (c.status() == 1) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingInt((Chapter c) -> c.type() == 1 ? c.indexes()
                        : volumeIndex.getOrDefault(c.pid() == null ? "" : c.pid(), -1))
                .thenComparingInt(c -> c.type() == 1 ? 0 : 1)
                .thenComparingInt(Chapter::indexes));
        return list;
    }

    int wordCount(String bookNum) {
        int n = 0;
        for (Chapter c : published(bookNum)) n += c.article() == null ? 0 : c.article().length();
        return n;
    }

    int shelfCount(String bookNum) {
        return (int) accounts.values().stream().filter(a -> a.shelf.containsKey(bookNum)).count();
    }

    // ---- bars and posts ----

    public Bar bar(String barNum) {
        return barNum == null ? null : bars.get(barNum);
    }

    /** The author's own bar, or null. */
    Bar barOf(long uid) {
        for (Bar b : bars.values()) {
            if (b.type == 1 && b.uid == uid) return b;
        }
        return null;
    }

    /** Opens the author's bar (on their first book), titled with their nickname. */
    Bar openBar(Account a) {
        Bar b = barOf(a.uid);
        if (b == null) {
            b = new Bar();
            b.barNum = String.valueOf(nextBar++);
            b.uid = a.uid;
            b.type = 1;
            b.title = a.nickname;
            b.cover = a.head;
            b.created = now();
            b.followers.put(a.uid, now());
            a.bars.put(b.barNum, now());
            bars.put(b.barNum, b);
        }
        return b;
    }

    /** Books shown in a bar: an author bar shows its owner's books, an official bar its list. */
    List<Book> barBooks(Bar bar) {
        if (bar.type == 1) return booksOf(bar.uid, false);
        return bar.books.stream().map(books::get).filter(b -> b != null && visible(b)).collect(Collectors.toList());
    }

    List<Post> livePosts() {
        return posts.values().stream().filter(p -> !p.deleted).collect(Collectors.toList());
    }

    List<Comment> commentsOf(long postId) {
        return comments.values().stream().filter(c -> c.postId == postId).collect(Collectors.toList());
    }

    /** Bar level, from its followers and posts. */
    int barGrade(Bar bar) {
        long posts = livePosts().stream().filter(p -> bar.barNum.equals(p.barNum)).count();
        return 1 + (int) ((bar.followers.size() + posts) / 10);
    }

    /** A member's experience in a bar: 5 a day signed, 3 a post, 1 a comment. */
    int barExp(Bar bar, long uid) {
        List<Long> days = bar.signDays.get(uid);
        int exp = days == null ? 0 : days.size() * 5;
        for (Post p : livePosts()) {
            if (p.uid == uid && bar.barNum.equals(p.barNum)) exp += 3;
        }
        for (Comment c : comments.values()) {
            Post p = posts.get(c.postId);
            if (c.uid == uid && p != null && bar.barNum.equals(p.barNum)) exp += 1;
        }
        return exp;
    }

    static int levelOf(int exp) {
        return 1 + exp / 50;
    }

    /** Days in a row up to today (or yesterday, when today is not signed yet). */
    int continuity(List<Long> days) {
        if (days == null || days.isEmpty()) return 0;
        Set<Long> set = new HashSet<>(days);
        long d = set.contains(today()) ? today() : today() - 1;
        int n = 0;
        while (set.contains(d)) {
            n++;
            d--;
        }
        return n;
    }

    /** Days signed this week, Monday first. */
    int weekSigns(List<Long> days) {
        if (days == null) return 0;
        long today = today();
        long monday = today - (LocalDate.ofEpochDay(today).getDayOfWeek().getValue() - 1);
        return (int) days.stream().filter(d -> d >= monday && d <= today).count();
    }

    // ---- urls ----

    /** Seed and upload images live under files/ ("files/x.png"); answers carry them under the base URL. */
    String url(String path) {
        return path != null && path.startsWith("files/") ? baseUrl + path : path;
    }

    // ---- json helpers ----

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long longOf(JsonObject o, String name, long def) {
        try {
            String s = str(o, name);
            return s == null ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int integer(JsonObject o, String name, int def) {
        try {
            String s = str(o, name);
            return s == null ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
