/* Stand-in for the app's server: bars and posts (ForumService, BarApi) and the user/* lists that
 * belong to them. */
package com.weltevik.writing.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.weltevik.writing.server.StandInServer.Call;
import com.weltevik.writing.server.StandInServer.Fail;
import com.weltevik.writing.server.Store.Account;
import com.weltevik.writing.server.Store.Bar;
import com.weltevik.writing.server.Store.Book;
import com.weltevik.writing.server.Store.Chapter;
import com.weltevik.writing.server.Store.Comment;
import com.weltevik.writing.server.Store.GiftRecord;
import com.weltevik.writing.server.Store.Like;
import com.weltevik.writing.server.Store.Post;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.weltevik.writing.server.StandInServer.FAIL;
import static com.weltevik.writing.server.StandInServer.page;
import static com.weltevik.writing.server.StandInServer.pageNo;

final class ForumRoutes {

    private ForumRoutes() {
    }

    static void install(StandInServer srv) {
        srv.get("posts/hotTopic", c -> posts(c, hotPosts(c.store), c.offset(), c.limit()));
        srv.get("posts/postsList", ForumRoutes::postsList);
        srv.get("posts/postsDetails", c -> Views.post(c.store, post(c), c.meOrNull()));
        srv.get("posts/postComment", ForumRoutes::postComment);
        srv.post("posts/{postsId}/toggleFavorite", ForumRoutes::toggleFavorite);
        srv.post("posts/{postsId}/comments", ForumRoutes::comment);
        srv.post("posts/postPost", ForumRoutes::publish);
        srv.post("posts/deletePost", ForumRoutes::deletePost);
        srv.post("author/posts", ForumRoutes::chapterPost);
        srv.get("user/publishPostList", c -> {
            Account whose = c.userOrMe("uid");
            List<Post> list = c.store.livePosts().stream().filter(p -> p.uid == whose.uid)
                    .sorted(Comparator.comparingLong((Post p) -> p.releaseTime).reversed()).collect(Collectors.toList());
            return posts(c, list, c.offset(), c.limit());
        });
        srv.get("user/replyPostList", ForumRoutes::replyPostList);

        srv.get("bars/hotBars", c -> bars(c, hotBars(c.store, -1)));
        srv.get("bars/officialBars", c -> bars(c, hotBars(c.store, 0)));
        srv.get("bars/authorBars", c -> bars(c, hotBars(c.store, 1)));
        srv.get("bars/newestBars", c -> bars(c, c.store.bars.values().stream()
                .sorted(Comparator.comparingLong((Bar b) -> b.created).reversed()).collect(Collectors.toList())));
        srv.get("user/followBar", c -> {
            Account whose = c.userOrMe("uid");
            List<Bar> list = new ArrayList<>();
            for (String num : whose.bars.keySet()) {
                if (c.store.bar(num) != null) list.add(0, c.store.bar(num));
            }
            return barList(c, list);
        });
        srv.get("bar/barText", c -> Views.bar(c.store, bar(c, "barNum"), c.meOrNull(), true));
        srv.get("bar/joinBar", ForumRoutes::joinBar);
        srv.get("bar/barSign", ForumRoutes::barSign);
        srv.post("user/barApply", ForumRoutes::barApply);
        srv.get("user/isReply", c -> pressed(c.me().urged.contains(author(c).uid)));

        srv.get("bars/{barNum}/honorRoll", c -> ranking(c, giftSenders(c, 1, bar(c, "barNum").barNum)));
        srv.get("books/{bookNum}/honorRoll", c -> ranking(c, giftSenders(c, 2, book(c).num())));
        srv.get("bars/{barNum}/activeList", c -> {
            String num = bar(c, "barNum").barNum;
            return ranking(c, activity(c, p -> num.equals(p.barNum)));
        });
        srv.get("books/{bookNum}/activeList", c -> {
            String num = book(c).num();
            return ranking(c, activity(c, p -> num.equals(p.bookNum)));
        });
    }

    // ---- lookups ----

    static Post post(Call c) {
        Post p = c.store.posts.get(c.needLong("postsId"));
        if (p == null || p.deleted) throw new Fail(FAIL, "帖子不存在");
        return p;
    }

    static Bar bar(Call c, String name) {
        Bar b = c.store.bar(c.need(name));
        if (b == null) throw new Fail(FAIL, "吧不存在");
        return b;
    }

    static Book book(Call c) {
        Book b = c.store.book(c.need("bookNum"));
        if (b == null || b.status() == 2) throw new Fail(FAIL, "书籍不存在");
        return b;
    }

    static Account author(Call c) {
        Account a = c.store.account(c.needLong("author_id"));
        if (a == null) throw new Fail(FAIL, "作者不存在");
        return a;
    }

    // ---- posts ----

    static JsonObject posts(Call c, List<Post> list, int offset, int limit) {
        Account viewer = c.meOrNull();
        List<JsonObject> items = new ArrayList<>();
        for (Post p : page(list, offset, limit)) items.add(Views.post(c.store, p, viewer));
        return StandInServer.listOf(items);
    }

    /** Most talked-about first: comments count twice, likes once. */
    static List<Post> hotPosts(Store s) {
        return s.livePosts().stream()
                .sorted(Comparator.comparingLong((Post p) -> 2L * s.commentsOf(p.id).size() + p.likes.size()).reversed()
                        .thenComparing(Comparator.comparingLong((Post p) -> p.releaseTime).reversed()))
                .collect(Collectors.toList());
    }

    /**
     * Posts of a bar (barNum) or reviews of a book (bookNum). postType 0 all, 1 recommended, 2 by
     * the bar's owner or the book's author. orderBy "DESC": newest first; else pinned first, then by
     * the last reply.
     */
    static Object postsList(Call c) {
        String barNum = c.str("barNum"), bookNum = c.str("bookNum");
        List<Post> list;
        long owner;
        if (barNum != null && !barNum.isEmpty()) {
            Bar b = bar(c, "barNum");
            owner = b.uid;
            list = c.store.livePosts().stream().filter(p -> b.barNum.equals(p.barNum)).collect(Collectors.toList());
        } else if (bookNum != null && !bookNum.isEmpty()) {
            Book b = book(c);
            owner = b.uid;
            list = c.store.livePosts().stream().filter(p -> b.num().equals(p.bookNum)).collect(Collectors.toList());
        } else {
            throw new Fail(FAIL, "缺少参数：barNum");
        }
        int type = c.num("postType", 0);
        if (type == 1) list.removeIf(p -> p.recommend == 0);
        if (type == 2) list.removeIf(p -> p.uid != owner || owner == 0);
        if ("DESC".equalsIgnoreCase(c.str("orderBy"))) {
            list.sort(Comparator.comparingLong((Post p) -> p.releaseTime).reversed());
        } else {
            list.sort(Comparator.comparingInt((Post p) -> -p.top)
                    .thenComparing(Comparator.comparingLong((Post p) -> p.lastReply).reversed()));
        }
        return posts(c, list, c.offset(), c.limit());
    }

    /** SimpleReplyListData, oldest first; type 1 only the poster's own comments. */
    static Object postComment(Call c) {
        Post p = post(c);
        List<Comment> list = c.store.commentsOf(p.id);
        if (c.num("type", 0) == 1) list.removeIf(x -> x.uid != p.uid);
        List<JsonObject> items = new ArrayList<>();
        for (Comment x : page(list, c.offset(), c.limit())) items.add(Views.reply(c.store, x));
        return StandInServer.listOf(items);
    }

    /** type 1 likes, 0 takes the like back. */
    static Object toggleFavorite(Call c) {
        Account me = c.me();
        Post p = post(c);
        p.likes.removeIf(l -> l.uid == me.uid);
        if (c.num("type", 1) == 1) {
            Like l = new Like();
            l.id = c.store.nextId();
            l.uid = me.uid;
            l.time = c.store.now();
            p.likes.add(l);
        }
        JsonObject o = new JsonObject();
        o.addProperty("likesCounts", p.likes.size());
        return o;
    }

    /** PostCommentReq{postId,content,isReply}: isReply names the comment answered. */
    static Object comment(Call c) {
        Account me = c.me();
        Post p = post(c);
        String content = c.need("content");
        long replyTo = c.lng("isReply", 0);
        if (replyTo != 0) {
            Comment to = c.store.comments.get(replyTo);
            if (to == null || to.postId != p.id) throw new Fail(FAIL, "回复的评论不存在");
        }
        Comment x = new Comment();
        x.id = c.store.nextId();
        x.postId = p.id;
        x.uid = me.uid;
        x.content = content;
        x.replyTo = replyTo;
        x.time = c.store.now();
        c.store.comments.put(x.id, x);
        p.lastReply = x.time;
        return Views.reply(c.store, x);
    }

    /** PublishPostReq{title,content,image,barNum,bookNum}: a bar post, or a book review. */
    static Object publish(Call c) {
        Account me = c.me();
        String content = c.need("content");
        String barNum = c.str("barNum"), bookNum = c.str("bookNum");
        boolean hasBar = barNum != null && !barNum.isEmpty(), hasBook = bookNum != null && !bookNum.isEmpty();
        if (!hasBar && !hasBook) throw new Fail(FAIL, "缺少参数：barNum");
        if (hasBar) bar(c, "barNum");
        if (hasBook) book(c);
        Post p = new Post();
        p.id = c.store.nextId();
        p.uid = me.uid;
        p.title = c.str("title");
        p.content = content;
        p.image = c.str("image");
        p.barNum = hasBar ? barNum : null;
        p.bookNum = hasBook ? bookNum : null;
        p.releaseTime = p.lastReply = c.store.now();
        c.store.posts.put(p.id, p);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        return o;
    }

    /** The poster, or the owner of the post's bar, may delete it. */
    static Object deletePost(Call c) {
        Account me = c.me();
        Post p = post(c);
        Bar b = c.store.bar(p.barNum);
        if (p.uid != me.uid && (b == null || b.uid != me.uid)) throw new Fail(FAIL, "无权删除该帖子");
        p.deleted = true;
        return null;
    }

    /** Chapter2PostReq{article_chapter}: the author shares a published chapter in their bar. */
    static Object chapterPost(Call c) {
        Account me = c.me();
        Chapter ch = c.store.chapter(c.need("article_chapter"));
        Book b = ch == null ? null : c.store.book(ch.bookNum());
        if (ch == null || b == null) throw new Fail(FAIL, "章节不存在");
        if (b.uid != me.uid) throw new Fail(FAIL, "不是你的章节");
        Bar bar = c.store.barOf(me.uid);
        if (bar == null) throw new Fail(FAIL, "你还没有开通坑吧");
        String article = ch.article() == null ? "" : ch.article();
        Post p = new Post();
        p.id = c.store.nextId();
        p.uid = me.uid;
        p.title = ch.name();
        p.content = article.length() > 100 ? article.substring(0, 100) : article;
        p.barNum = bar.barNum;
        p.bookNum = b.num();
        p.articleChapter = ch.num();
        p.releaseTime = p.lastReply = c.store.now();
        c.store.posts.put(p.id, p);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        return o;
    }

    /** SimpleReplyListData of my comments, newest first; a comment on the post quotes the post. */
    static Object replyPostList(Call c) {
        Account me = c.me();
        List<Comment> list = c.store.comments.values().stream()
                .filter(x -> x.uid == me.uid && c.store.posts.containsKey(x.postId) && !c.store.posts.get(x.postId).deleted)
                .sorted(Comparator.comparingLong((Comment x) -> x.time).reversed()).collect(Collectors.toList());
        List<JsonObject> items = new ArrayList<>();
        for (Comment x : page(list, c.offset(), c.limit())) {
            JsonObject o = Views.reply(c.store, x);
            Post p = c.store.posts.get(x.postId);
            if (!o.has("replyContent")) o.addProperty("replyContent", p.title != null && !p.title.isEmpty() ? p.title : p.content);
            items.add(o);
        }
        return StandInServer.listOf(items);
    }

    // ---- bars ----

    /** type -1 every bar, 0 official, 1 authors'; most followers and posts first. */
    static List<Bar> hotBars(Store s, int type) {
        return s.bars.values().stream().filter(b -> type < 0 || b.type == type)
                .sorted(Comparator.comparingLong((Bar b) -> b.followers.size()
                        + s.livePosts().stream().filter(p -> b.barNum.equals(p.barNum)).count()).reversed()
                        .thenComparingLong(b -> b.created))
                .collect(Collectors.toList());
    }

    /** SimpleBarListData, paged by page (from 1) and limit. */
    static JsonObject bars(Call c, List<Bar> list) {
        return barList(c, pageNo(list, c.num("page", 1), c.limit()));
    }

    static JsonObject barList(Call c, List<Bar> list) {
        Account viewer = c.meOrNull();
        List<JsonObject> items = new ArrayList<>();
        for (Bar b : list) items.add(Views.bar(c.store, b, viewer, false));
        return StandInServer.listOf(items);
    }

    /** type 1 follows the bar, 0 leaves it. */
    static Object joinBar(Call c) {
        Account me = c.me();
        Bar b = bar(c, "barNum");
        if (c.num("type", 1) == 1) {
            b.followers.putIfAbsent(me.uid, c.store.now());
            me.bars.putIfAbsent(b.barNum, c.store.now());
        } else {
            b.followers.remove(me.uid);
            me.bars.remove(b.barNum);
        }
        return null;
    }

    /** Signs in for today: BarSignData{weekSign,continuitySign}; once a day. */
    static Object barSign(Call c) {
        Account me = c.me();
        Bar b = bar(c, "barNum");
        List<Long> days = b.signDays.computeIfAbsent(me.uid, k -> new ArrayList<>());
        if (days.contains(c.store.today())) throw new Fail(FAIL, "今天已经签到过了");
        days.add(c.store.today());
        JsonObject o = new JsonObject();
        o.addProperty("weekSign", c.store.weekSigns(days));
        o.addProperty("continuitySign", c.store.continuity(days));
        return o;
    }

    static JsonObject pressed(boolean asked) {
        JsonObject o = new JsonObject();
        o.addProperty("isReply", asked);
        return o;
    }

    /** PressedReq{author_id}: asks the author to open a bar. */
    static Object barApply(Call c) {
        Account me = c.me();
        Account a = author(c);
        if (c.store.barOf(a.uid) != null) throw new Fail(FAIL, "作者已开通坑吧");
        me.urged.add(a.uid);
        return pressed(true);
    }

    // ---- honour roll and active list: type 0 this week, 1 this month, else all time ----

    static long since(Call c) {
        int type = c.num("type", 2);
        return type == 0 ? c.store.now() - 7 * 86400L : type == 1 ? c.store.now() - 30 * 86400L : Long.MIN_VALUE;
    }

    /** Gifts to the bar (type 1) or the book (type 2), summed by sender. */
    static Map<Long, Integer> giftSenders(Call c, int type, String relation) {
        long since = since(c);
        Map<Long, Integer> m = new LinkedHashMap<>();
        for (GiftRecord g : c.store.gifts) {
            if (g.type == type && relation.equals(g.relation) && g.time >= since) m.merge(g.from, g.count, Integer::sum);
        }
        return m;
    }

    /** Posts and comments on the matching posts, counted by user. */
    static Map<Long, Integer> activity(Call c, java.util.function.Predicate<Post> where) {
        long since = since(c);
        Map<Long, Integer> m = new LinkedHashMap<>();
        for (Post p : c.store.livePosts()) {
            if (!where.test(p)) continue;
            if (p.releaseTime >= since) m.merge(p.uid, 1, Integer::sum);
            for (Comment x : c.store.commentsOf(p.id)) {
                if (x.time >= since) m.merge(x.uid, 1, Integer::sum);
            }
        }
        return m;
    }

    /** ActiveListData{list:[{user,giftCount}],ranking}: ranking is the caller's place, 0 if absent. */
    static Object ranking(Call c, Map<Long, Integer> counts) {
        Account viewer = c.meOrNull();
        List<Map.Entry<Long, Integer>> list = new ArrayList<>(counts.entrySet());
        list.sort(Map.Entry.<Long, Integer>comparingByValue().reversed());
        JsonArray items = new JsonArray();
        int ranking = 0;
        for (int i = 0; i < list.size(); i++) {
            Account a = c.store.account(list.get(i).getKey());
            if (a == null) continue;
            if (viewer != null && a.uid == viewer.uid) ranking = i + 1;
            JsonObject o = new JsonObject();
            o.add("user", Views.user(c.store, a, viewer));
            o.addProperty("giftCount", list.get(i).getValue());
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", items);
        o.addProperty("ranking", ranking);
        return o;
    }
}
