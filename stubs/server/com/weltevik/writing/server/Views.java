/* Stand-in for the app's server: builds the data of each answer from the store, with the field
 * names of the app's bean/resp classes. */
package com.weltevik.writing.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.weltevik.writing.server.Store.Account;
import com.weltevik.writing.server.Store.Bar;
import com.weltevik.writing.server.Store.Book;
import com.weltevik.writing.server.Store.Chapter;
import com.weltevik.writing.server.Store.Comment;
import com.weltevik.writing.server.Store.Like;
import com.weltevik.writing.server.Store.Post;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class Views {

    private Views() {
    }

    static boolean follows(Account viewer, long uid) {
        return viewer != null && viewer.follows.containsKey(uid);
    }

    /** SimpleUserData. */
    static JsonObject user(Store s, Account a, Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.uid);
        o.addProperty("nickname", a.nickname);
        o.addProperty("signature", a.signature);
        o.addProperty("head", s.url(a.head));
        o.addProperty("smallHead", s.url(a.head));
        o.addProperty("isFollow", follows(viewer, a.uid) ? 1 : 0);
        o.addProperty("counts", s.fans(a.uid).size());
        o.addProperty("grade", a.grade);
        o.addProperty("role", a.role);
        o.addProperty("authentication", a.authType);
        o.addProperty("recommend", a.recommend);
        return o;
    }

    /** SimpleUserData with the user's visible books. */
    static JsonObject userWithBooks(Store s, Account a, Account viewer) {
        JsonObject o = user(s, a, viewer);
        JsonArray books = new JsonArray();
        for (Book b : s.booksOf(a.uid, false)) books.add(book(s, b, viewer));
        o.add("books", books);
        return o;
    }

    /** UserInfoData; the phone only for the owner. */
    static JsonObject userInfo(Store s, Account a, Account viewer) {
        boolean self = viewer != null && viewer.uid == a.uid;
        JsonObject o = new JsonObject();
        o.addProperty("nickname", a.nickname);
        o.addProperty("signature", a.signature);
        if (self) {
            o.addProperty("phone", a.phone);
            o.addProperty("qqName", a.qqName);
            o.addProperty("wxName", a.wxName);
            o.addProperty("wbName", a.wbName);
        }
        o.addProperty("birthday", a.birthday);
        o.addProperty("head", s.url(a.head));
        o.addProperty("smallHead", s.url(a.head));
        o.addProperty("authType", a.authType);
        o.addProperty("fansNum", s.fans(a.uid).size());
        o.addProperty("followNum", a.follows.size());
        o.addProperty("isFollow", follows(viewer, a.uid) ? 1 : 0);
        o.addProperty("grade", a.grade);
        o.addProperty("medalCount", Medals.held(s, a).size());
        return o;
    }

    /** NewestChapter list: the latest published chapters first. */
    static JsonArray newest(Store s, String bookNum, int n) {
        List<Chapter> list = s.published(bookNum);
        JsonArray a = new JsonArray();
        for (int i = list.size() - 1; i >= 0 && a.size() < n; i--) {
            JsonObject o = new JsonObject();
            o.addProperty("name", list.get(i).name());
            o.addProperty("chapterNum", list.get(i).num());
            a.add(o);
        }
        return a;
    }

    static List<Post> reviews(Store s, String bookNum) {
        return s.livePosts().stream().filter(p -> bookNum.equals(p.bookNum))
                .sorted(Comparator.comparingLong((Post p) -> p.releaseTime).reversed())
                .collect(Collectors.toList());
    }

    static long lastModify(Store s, Book b) {
        long t = b.created;
        for (Chapter c : s.published(b.num())) t = Math.max(t, c.lastModify);
        return t;
    }

    static String author(Store s, Book b) {
        Account a = s.account(b.uid);
        return a == null ? null : a.nickname;
    }

    /** SimpleBookData. */
    static JsonObject book(Store s, Book b, Account viewer) {
        JsonObject o = new JsonObject();
        List<Post> reviews = reviews(s, b.num());
        o.addProperty("id", b.num());
        o.addProperty("bookNum", b.num());
        o.addProperty("gender", b.gender());
        o.addProperty("name", b.name());
        o.addProperty("cover", s.url(Store.str(b.data, "cover")));
        o.addProperty("author", author(s, b));
        o.addProperty("introduction", Store.str(b.data, "introduction"));
        o.addProperty("type", b.type());
        o.addProperty("recommend", b.recommend);
        o.addProperty("labels", Store.str(b.data, "labels"));
        o.addProperty("readCounts", b.readCount);
        o.addProperty("isOpen", Store.integer(b.data, "isopen", 0));
        o.addProperty("collectionCounts", s.shelfCount(b.num()));
        o.addProperty("commentCount", reviews.stream().mapToInt(p -> s.commentsOf(p.id).size()).sum());
        o.addProperty("isrelease", s.visible(b) ? 1 : 0);
        o.addProperty("rewardedCount", s.gifts.stream().filter(g -> g.type == 2 && b.num().equals(g.relation))
                .map(g -> g.from).distinct().count());
        o.add("newest", newest(s, b.num(), 2));
        o.addProperty("bookReview", reviews.size());
        o.addProperty("status", b.status());
        o.addProperty("lastModifyTime", lastModify(s, b));
        if (viewer != null) o.addProperty("recordChapter", viewer.readChapter.get(b.num()));
        o.addProperty("reviewTime", reviews.isEmpty() ? 0 : reviews.get(0).releaseTime);
        return o;
    }

    /** The app's own Book (dao) fields, as the writer's sync stores them. */
    static JsonObject bookRow(Store s, Book b) {
        JsonObject o = b.data.deepCopy();
        o.addProperty("uid", b.uid);
        o.addProperty("author", author(s, b));
        o.addProperty("isrelease", s.visible(b) ? 1 : 0);
        o.addProperty("create_time", b.created);
        o.addProperty("cover", s.url(Store.str(b.data, "cover")));
        Bar bar = s.barOf(b.uid);
        if (bar != null) o.addProperty("barNum", bar.barNum);
        o.remove("id");
        return o;
    }

    /** The app's Chapter (dao) fields; the article only when asked. */
    static JsonObject chapterRow(Chapter c, boolean article) {
        JsonObject o = c.data.deepCopy();
        o.addProperty("last_modify_time", c.lastModify);
        o.remove("id");
        if (!article) o.remove("article");
        return o;
    }

    /** BookDetailData. */
    static JsonObject bookDetail(Store s, Book b, Account viewer) {
        JsonObject o = new JsonObject();
        Account author = s.account(b.uid);
        List<Post> reviews = reviews(s, b.num());
        List<Chapter> published = s.published(b.num());
        int words = s.wordCount(b.num());
        int shelf = s.shelfCount(b.num());
        Bar bar = s.barOf(b.uid);
        o.addProperty("uid", b.uid);
        o.addProperty("author", author(s, b));
        o.addProperty("name", b.name());
        o.addProperty("introduction", Store.str(b.data, "introduction"));
        o.addProperty("cover", s.url(Store.str(b.data, "cover")));
        if (bar != null) o.addProperty("barNum", bar.barNum);
        o.addProperty("status", b.status());
        o.addProperty("readCount", b.readCount);
        o.addProperty("collectionCounts", shelf);
        // share of readers who keep the book on their shelf, in percent
        o.addProperty("retention", b.readers.isEmpty() ? 0 : Math.min(100, shelf * 100 / b.readers.size()));
        o.addProperty("bookReviewCount", reviews.size());
        o.addProperty("type", b.type());
        o.add("labels", labels(Store.str(b.data, "labels")));
        o.addProperty("wordCount", words);
        String record = viewer == null ? null : viewer.readChapter.get(b.num());
        o.addProperty("chapterNum", record != null ? record : published.isEmpty() ? null : published.get(0).num());
        o.addProperty("lastModifyTime", lastModify(s, b));
        o.add("newest", newest(s, b.num(), 1));
        long days = Math.max(1, (s.now() - b.created) / 86400 + 1);
        o.addProperty("wordAvg", (int) (words / days));
        if (author != null) o.add("user", user(s, author, viewer));
        if (!reviews.isEmpty()) {
            Post p = reviews.get(0);
            JsonObject r = new JsonObject();
            r.addProperty("id", p.id);
            r.addProperty("title", p.title);
            r.addProperty("content", p.content);
            r.addProperty("commentTime", p.releaseTime);
            o.add("bookReview", r);
        }
        o.addProperty("isBookshelf", viewer != null && viewer.shelf.containsKey(b.num()) ? 1 : 0);
        return o;
    }

    /** Labels are stored as the app sends them: a JSON array text, else words split by commas. */
    static JsonArray labels(String text) {
        JsonArray a = new JsonArray();
        if (text == null || text.trim().isEmpty()) return a;
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) a.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                return a;
            }
        } catch (RuntimeException ignored) {
            // plain words
        }
        for (String w : text.split("[,，\\s]+")) {
            if (!w.isEmpty()) a.add(w);
        }
        return a;
    }

    /** SimpleBarData; full adds the pinned posts and the bar's books. */
    static JsonObject bar(Store s, Bar b, Account viewer, boolean full) {
        JsonObject o = new JsonObject();
        Account owner = s.account(b.uid);
        List<Post> posts = s.livePosts().stream().filter(p -> b.barNum.equals(p.barNum)).collect(Collectors.toList());
        List<Long> days = viewer == null ? null : b.signDays.get(viewer.uid);
        int exp = viewer == null ? 0 : s.barExp(b, viewer.uid);
        o.addProperty("barNum", b.barNum);
        o.addProperty("uid", b.uid);
        if (owner != null) {
            o.addProperty("nickname", owner.nickname);
            o.addProperty("head", s.url(owner.head));
            o.addProperty("smallHead", s.url(owner.head));
            o.addProperty("signature", owner.signature);
        }
        o.addProperty("title", b.title);
        o.addProperty("barExcerpt", b.excerpt);
        o.addProperty("barCover", s.url(b.cover != null ? b.cover : owner == null ? null : owner.head));
        o.addProperty("barGrade", s.barGrade(b));
        o.addProperty("followNum", b.followers.size());
        o.addProperty("isFollow", viewer != null && b.followers.containsKey(viewer.uid) ? 1 : 0);
        o.addProperty("isSign", days != null && days.contains(s.today()) ? 1 : 0);
        o.addProperty("type", b.type);
        o.addProperty("continuitySign", s.continuity(days));
        o.addProperty("weekSign", s.weekSigns(days));
        o.addProperty("postsCount", posts.size());
        o.addProperty("exp", exp);
        o.addProperty("grade", Store.levelOf(exp));
        if (full) {
            JsonArray top = new JsonArray();
            for (Post p : posts) {
                if (p.top == 1) top.add(post(s, p, viewer));
            }
            o.add("topPosts", top);
            JsonArray books = new JsonArray();
            for (Book bk : s.barBooks(b)) books.add(book(s, bk, viewer));
            o.add("bookList", books);
        }
        return o;
    }

    /** SimplePostData. */
    static JsonObject post(Store s, Post p, Account viewer) {
        JsonObject o = new JsonObject();
        Account a = s.account(p.uid);
        Bar bar = s.bar(p.barNum);
        Book book = s.book(p.bookNum);
        o.addProperty("id", p.id);
        o.addProperty("title", p.title);
        o.addProperty("uid", p.uid);
        writer(s, o, a);
        o.addProperty("barNum", p.barNum);
        o.addProperty("bookNum", p.bookNum);
        o.addProperty("commentCount", s.commentsOf(p.id).size());
        o.addProperty("content", p.content);
        o.addProperty("releaseTime", p.releaseTime);
        o.addProperty("status", 0);
        o.addProperty("watermark", 0);
        o.addProperty("recommend", p.recommend);
        o.addProperty("top", p.top);
        o.addProperty("image", p.image);
        o.addProperty("articleChapter", p.articleChapter);
        o.addProperty("isLike", viewer != null && p.likes.stream().anyMatch(l -> l.uid == viewer.uid) ? 1 : 0);
        if (book != null) o.add("bookDetails", book(s, book, viewer));
        o.addProperty("barGrade", bar == null ? 0 : Store.levelOf(s.barExp(bar, p.uid)));
        o.addProperty("likesCounts", p.likes.size());
        o.addProperty("isAuthor", isAuthor(s, p, p.uid) ? 1 : 0);
        JsonArray likes = new JsonArray();
        for (int i = p.likes.size() - 1; i >= 0 && likes.size() < 8; i--) {
            Account l = s.account(p.likes.get(i).uid);
            if (l == null) continue;
            JsonObject lo = new JsonObject();
            lo.addProperty("id", l.uid);
            lo.addProperty("head", s.url(l.head));
            lo.addProperty("nickname", l.nickname);
            likes.add(lo);
        }
        o.add("likesList", likes);
        return o;
    }

    /** The uid owns the post's bar or wrote the post's book. */
    static boolean isAuthor(Store s, Post p, long uid) {
        Bar bar = s.bar(p.barNum);
        Book book = s.book(p.bookNum);
        return (bar != null && bar.uid == uid && uid != 0) || (book != null && book.uid == uid);
    }

    /** SimpleReplyData (also the fields of MessageReplyListData.ReplyMsg). */
    /** The writer of a post or a reply, when known. */
    private static void writer(Store s, JsonObject o, Account a) {
        if (a != null) {
            o.addProperty("nickname", a.nickname);
            o.addProperty("head", s.url(a.head));
            o.addProperty("smallHead", s.url(a.head));
            o.addProperty("authType", a.authType);
            o.addProperty("grade", a.grade);
        }
    }

    static JsonObject reply(Store s, Comment c) {
        JsonObject o = new JsonObject();
        Account a = s.account(c.uid);
        Post p = s.posts.get(c.postId);
        Bar bar = p == null ? null : s.bar(p.barNum);
        o.addProperty("id", c.id);
        o.addProperty("commentUid", c.uid);
        writer(s, o, a);
        o.addProperty("content", c.content);
        o.addProperty("commentTime", c.time);
        Comment to = c.replyTo == 0 ? null : s.comments.get(c.replyTo);
        o.addProperty("isreply", to == null ? 0 : 1);
        if (to != null) {
            Account ta = s.account(to.uid);
            o.addProperty("replyUser", ta == null ? null : ta.nickname);
            o.addProperty("replyUid", to.uid);
            o.addProperty("replyContent", to.content);
        }
        o.addProperty("postsId", c.postId);
        if (p != null) o.addProperty("postContent", p.content);
        o.addProperty("watermark", 0);
        o.addProperty("barGrade", bar == null ? 0 : Store.levelOf(s.barExp(bar, c.uid)));
        o.addProperty("isAuthor", p != null && isAuthor(s, p, c.uid) ? 1 : 0);
        return o;
    }

    /** LikeData / MessageLikeListData.LikeMsg. */
    static JsonObject likeMsg(Store s, Post p, Like l) {
        JsonObject o = new JsonObject();
        Account a = s.account(l.uid);
        o.addProperty("id", l.id);
        o.addProperty("uid", l.uid);
        if (a != null) {
            o.addProperty("nickname", a.nickname);
            o.addProperty("head", s.url(a.head));
            o.addProperty("smallHead", s.url(a.head));
        }
        o.addProperty("likesTime", l.time);
        o.addProperty("postsId", p.id);
        o.addProperty("postContent", p.content);
        return o;
    }

    /** Gift from the seed, as bean/resp/Gift. */
    static JsonObject gift(Store s, int id) {
        for (JsonElement e : s.list("gifts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }
}
