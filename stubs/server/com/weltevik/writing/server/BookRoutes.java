/* Stand-in for the app's server: the books/* endpoints of BookService, hotOfficialR and user/userBooks. */
package com.weltevik.writing.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.weltevik.writing.server.StandInServer.Call;
import com.weltevik.writing.server.StandInServer.Fail;
import com.weltevik.writing.server.StandInServer.Part;
import com.weltevik.writing.server.StandInServer.Raw;
import com.weltevik.writing.server.Store.Account;
import com.weltevik.writing.server.Store.Book;
import com.weltevik.writing.server.Store.Chapter;
import com.weltevik.writing.server.Store.GiftRecord;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.weltevik.writing.server.StandInServer.FAIL;
import static com.weltevik.writing.server.StandInServer.page;

final class BookRoutes {

    private BookRoutes() {
    }

    static void install(StandInServer srv) {
        srv.get("hotOfficialR", c -> books(c, recommended(c.store), 0, Integer.MAX_VALUE));
        srv.get("books/classification", BookRoutes::classification);
        srv.get("books/chapterList", BookRoutes::chapterList);
        srv.get("user/userBooks", BookRoutes::userBooks);
        srv.get("books/bookDetails", c -> Views.bookDetail(c.store, readable(c, c.need("bookNum")), c.meOrNull()));
        srv.get("books/joinBookshelf", BookRoutes::joinBookshelf);
        srv.get("books/myBookshelf", BookRoutes::myBookshelf);
        srv.get("books/articleContent", BookRoutes::articleContent);
        srv.get("books/{bookNum}/rewardedUsers", BookRoutes::rewardedUsers);
        srv.post("books/createBook", BookRoutes::createBook);
        srv.post("books/uploadChapter", BookRoutes::uploadChapter);
        srv.post("books/downloadChapter", BookRoutes::downloadChapter);
        srv.post("books/otherSet", BookRoutes::otherSet);
    }

    /** How much readers care for a book: reads, shelf places and reviews. */
    static long hotness(Store s, Book b) {
        return b.readCount + 10L * s.shelfCount(b.num()) + 5L * Views.reviews(s, b.num()).size();
    }

    static List<Book> hottest(Store s) {
        return s.visibleBooks().stream().sorted(Comparator.comparingLong((Book b) -> hotness(s, b)).reversed())
                .collect(Collectors.toList());
    }

    /** The server's own recommendations (seed "recommend"), highest first. */
    static List<Book> recommended(Store s) {
        return s.visibleBooks().stream().filter(b -> b.recommend > 0)
                .sorted(Comparator.comparingInt((Book b) -> b.recommend).reversed()).collect(Collectors.toList());
    }

    /** SimpleBookListData of a page of books. */
    static JsonObject books(Call c, List<Book> list, int offset, int limit) {
        Account viewer = c.meOrNull();
        List<JsonObject> items = new ArrayList<>();
        for (Book b : page(list, offset, limit)) items.add(Views.book(c.store, b, viewer));
        return StandInServer.listOf(items);
    }

    /** A book that exists and is not deleted (its owner still sees it). */
    static Book readable(Call c, String bookNum) {
        Book b = c.store.book(bookNum);
        Account me = c.meOrNull();
        if (b == null || (b.status() == 2 && (me == null || me.uid != b.uid))) throw new Fail(FAIL, "书籍不存在");
        return b;
    }

    /** A book of the caller's. */
    static Book own(Call c, Account me, String bookNum) {
        Book b = c.store.book(bookNum);
        if (b == null) throw new Fail(FAIL, "书籍不存在");
        if (b.uid != me.uid) throw new Fail(FAIL, "不是你的书籍");
        return b;
    }

    /** gender 1 male books, 2 female (a book's own gender is 0/1), 0 both; typeId 0 for every type. */
    static Object classification(Call c) {
        int gender = c.num("gender", 0);
        int typeId = c.num("typeId", 0);
        List<Book> list = hottest(c.store).stream()
                .filter(b -> gender <= 0 || b.gender() == gender - 1)
                .filter(b -> typeId <= 0 || b.type() == typeId)
                .collect(Collectors.toList());
        return books(c, list, c.offset(), c.limit());
    }

    /** ChapterListData: volumes and published chapters, without text. */
    static Object chapterList(Call c) {
        Book b = readable(c, c.need("bookNum"));
        List<JsonObject> items = new ArrayList<>();
        for (Chapter ch : c.store.catalog(b.num())) items.add(Views.chapterRow(ch, false));
        return StandInServer.listOf(items);
    }

    /** UserBookListData: all of my books (deleted ones too, for sync), or another's visible books. */
    static Object userBooks(Call c) {
        Account whose = c.userOrMe("uid");
        Account me = c.meOrNull();
        List<Book> list = c.store.booksOf(whose.uid, me != null && me.uid == whose.uid);
        List<JsonObject> items = new ArrayList<>();
        for (Book b : page(list, c.offset(), c.limit())) items.add(Views.bookRow(c.store, b));
        return StandInServer.listOf(items);
    }

    /** type 1 adds to the shelf, 0 takes off. */
    static Object joinBookshelf(Call c) {
        Account me = c.me();
        Book b = readable(c, c.need("bookNum"));
        if (c.num("type", 1) == 1) {
            me.shelf.remove(b.num());
            me.shelf.put(b.num(), c.store.now());
        } else {
            me.shelf.remove(b.num());
        }
        return null;
    }

    static Object myBookshelf(Call c) {
        Account me = c.me();
        List<Book> list = new ArrayList<>();
        for (String num : me.shelf.keySet()) {
            Book b = c.store.book(num);
            if (b != null && b.status() != 2) list.add(0, b);
        }
        return books(c, list, c.offset(), c.limit());
    }

    /** ChapterContentData; counts the read and remembers the reader's place. */
    static Object articleContent(Call c) {
        Chapter ch = c.store.chapter(c.need("chapterNum"));
        Account me = c.meOrNull();
        Book b = ch == null ? null : c.store.book(ch.bookNum());
        if (ch == null || b == null || ch.type() != 0) throw new Fail(FAIL, "章节不存在");
        boolean owner = me != null && me.uid == b.uid;
        if (!owner && (ch.status() != 1 || b.status() == 2)) throw new Fail(FAIL, "章节未发布");
        b.readCount++;
        if (me != null) {
            b.readers.add(me.uid);
            me.readChapter.put(b.num(), ch.num());
        }
        JsonObject o = new JsonObject();
        o.addProperty("article", ch.article() == null ? "" : ch.article());
        o.addProperty("chapter_num", ch.num());
        o.addProperty("name", ch.name());
        return o;
    }

    /** RewardedUsersData: senders of gifts to the book, most gifts first. */
    static Object rewardedUsers(Call c) {
        Book b = readable(c, c.need("bookNum"));
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (GiftRecord g : c.store.gifts) {
            if (g.type == 2 && b.num().equals(g.relation)) counts.merge(g.from, g.count, Integer::sum);
        }
        List<Map.Entry<Long, Integer>> list = new ArrayList<>(counts.entrySet());
        list.sort(Map.Entry.<Long, Integer>comparingByValue().reversed());
        JsonArray items = new JsonArray();
        for (Map.Entry<Long, Integer> e : page(list, c.offset(), c.limit())) {
            Account a = c.store.account(e.getKey());
            if (a == null) continue;
            JsonObject o = new JsonObject();
            o.add("user", Views.user(c.store, a, c.meOrNull()));
            o.addProperty("giftCount", e.getValue());
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("usersCount", counts.size());
        o.add("list", items);
        return o;
    }

    /** UploadBookReq{list:[Book]}: creates or changes the caller's books (status 2 deletes). */
    static Object createBook(Call c) {
        Account me = c.me();
        JsonArray list = c.array("list");
        if (list.size() == 0) throw new Fail(FAIL, "缺少参数：list");
        JsonArray success = new JsonArray();
        for (JsonElement e : list) {
            if (!e.isJsonObject()) continue;
            JsonObject in = e.getAsJsonObject().deepCopy();
            String name = Store.str(in, "name");
            if (name == null || name.trim().isEmpty()) continue;
            String num = Store.str(in, "book_num");
            if (num == null || num.isEmpty()) {
                num = String.valueOf(1000000 + c.store.nextId());
                in.addProperty("book_num", num);
            }
            Book b = c.store.book(num);
            if (b != null && b.uid != me.uid) continue;
            if (b == null) {
                b = new Book();
                b.uid = me.uid;
                b.created = c.store.now();
                c.store.books.put(num, b);
            }
            for (String local : new String[]{"id", "uid", "author", "isModify", "wordCount", "isFollow", "barNum", "userAvatar", "create_time", "isrelease"}) {
                in.remove(local);
            }
            b.data = in;
            if (b.status() != 2) c.store.openBar(me);
            success.add(num);
        }
        JsonObject o = new JsonObject();
        o.add("success", success);
        return o;
    }

    /** Multipart: token, and a file of one Chapter JSON per line. Answers the chapters kept with their new times. */
    static Object uploadChapter(Call c) {
        Account me = c.me();
        List<Part> files = c.files();
        if (files.isEmpty()) throw new Fail(FAIL, "缺少文件");
        JsonArray success = new JsonArray();
        long now = c.store.now();
        for (Part p : files) {
            for (String line : p.text().split("\r?\n")) {
                if (line.trim().isEmpty()) continue;
                JsonObject in;
                try {
                    in = new JsonParser().parse(line).getAsJsonObject();
                } catch (RuntimeException e) {
                    continue;
                }
                String num = Store.str(in, "chapter_num");
                String bookNum = Store.str(in, "book_num");
                Book b = c.store.book(bookNum);
                if (num == null || b == null || b.uid != me.uid) continue;
                Chapter old = c.store.chapter(num);
                if (old != null && !bookNum.equals(old.bookNum())) continue;
                Chapter ch = new Chapter();
                in.remove("id");
                in.remove("isModify");
                ch.data = in;
                ch.lastModify = now;
                c.store.chapters.put(num, ch);
                JsonObject ok = new JsonObject();
                ok.addProperty("chapter_num", num);
                ok.addProperty("last_modify_time", now);
                success.add(ok);
            }
        }
        JsonObject o = new JsonObject();
        o.add("success", success);
        return o;
    }

    /**
     * DownChapterReq{book_num,list:[{chapter_num,last_modify_time}]}: streams one Chapter JSON per
     * line for each chapter the app lacks or holds in an older form.
     */
    static Object downloadChapter(Call c) {
        Account me;
        Book b;
        try {
            me = c.me();
            b = own(c, me, c.need("book_num"));
        } catch (Fail f) {
            byte[] json = StandInServer.GSON.toJson(StandInServer.result(f.code, f.getMessage(), null))
                    .getBytes(StandardCharsets.UTF_8);
            return new Raw(400, "application/json; charset=utf-8", json);
        }
        Map<String, Long> held = new HashMap<>();
        JsonElement list = c.body.get("list");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                held.put(Store.str(o, "chapter_num"), Store.longOf(o, "last_modify_time", 0));
            }
        }
        StringBuilder out = new StringBuilder();
        for (Chapter ch : c.store.chapters.values()) {
            if (!b.num().equals(ch.bookNum())) continue;
            Long t = held.get(ch.num());
            if (t == null || t < ch.lastModify) {
                out.append(StandInServer.GSON.toJson(Views.chapterRow(ch, true))).append('\n');
            }
        }
        return new Raw(200, "text/plain; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** BookConfigReq{book_num,list:[BookConfig]}: keeps the settings; answers the keys kept and all settings. */
    static Object otherSet(Call c) {
        Account me = c.me();
        Book b = own(c, me, c.need("book_num"));
        JsonArray success = new JsonArray();
        JsonElement list = c.body.get("list");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject().deepCopy();
                String key = Store.str(in, "setting_key");
                if (key == null || key.isEmpty()) continue;
                in.remove("id");
                in.addProperty("book_num", b.num());
                in.addProperty("isModify", 0);
                b.configs.put(key, in);
                success.add(key);
            }
        }
        JsonArray all = new JsonArray();
        for (JsonObject o : b.configs.values()) all.add(o.deepCopy());
        JsonObject o = new JsonObject();
        o.add("success", success);
        o.add("list", all);
        return o;
    }
}
