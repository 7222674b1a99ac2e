/* Stand-in for the app's server: medals. The medals come from the seed file, each with a
 * requirement {"kind":..,"count":n} that is checked against what the store holds for the user. */
package com.weltevik.writing.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.weltevik.writing.server.Store.Account;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Medals {

    private Medals() {
    }

    /** How far the user has got in one kind of requirement. */
    static long progress(Store s, Account a, String kind) {
        switch (kind) {
            case "posts":
                return s.livePosts().stream().filter(p -> p.uid == a.uid).count();
            case "comments":
                return s.comments.values().stream().filter(c -> c.uid == a.uid).count();
            case "fans":
                return s.fans(a.uid).size();
            case "follows":
                return a.follows.size();
            case "books":
                return s.booksOf(a.uid, false).size();
            case "signDays":
                return s.bars.values().stream().mapToLong(b -> b.signDays.getOrDefault(a.uid, new ArrayList<>()).size()).sum();
            case "giftsSent":
                return s.gifts.stream().filter(g -> g.from == a.uid).count();
            case "shelf":
                return a.shelf.size();
            default:
                return 0;
        }
    }

    /** Ids of the medals the user holds; the first time each is seen held is kept. */
    static List<Integer> held(Store s, Account a) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : s.list("medals")) {
            JsonObject m = e.getAsJsonObject();
            int id = m.get("id").getAsInt();
            JsonObject req = m.getAsJsonObject("requirement");
            boolean got = a.medalTimes.containsKey(id)
                    || (req != null && progress(s, a, Store.str(req, "kind")) >= Store.integer(req, "count", 1));
            if (got) {
                a.medalTimes.putIfAbsent(id, s.now());
                ids.add(id);
            }
        }
        return ids;
    }

    /** MedalListData for the user. */
    static JsonObject list(Store s, Account a) {
        List<Integer> held = held(s, a);
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : s.list("medals")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            int id = m.get("id").getAsInt();
            int group = Store.integer(m, "group", 0);
            boolean got = held.contains(id);
            m.addProperty("isGet", got ? 1 : 0);
            m.addProperty("time", got ? a.medalTimes.get(id) : 0);
            m.addProperty("image", s.url(Store.str(m, "image")));
            m.addProperty("getImage", s.url(Store.str(m, "getImage")));
            JsonObject g = groups.get(group);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("group", group);
                g.addProperty("count", 0);
                g.add("medals", new JsonArray());
                groups.put(group, g);
            }
            g.getAsJsonArray("medals").add(m);
            if (got) g.addProperty("count", g.get("count").getAsInt() + 1);
        }
        int rank = 1;
        for (Account other : s.accounts.values()) {
            if (other != a && held(s, other).size() > held.size()) rank++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("grade", a.grade);
        o.addProperty("head", s.url(a.head));
        o.addProperty("smallHead", s.url(a.head));
        o.addProperty("nickname", a.nickname);
        o.addProperty("medalCount", held.size());
        o.addProperty("rank", rank);
        JsonArray my = new JsonArray();
        for (JsonObject g : groups.values()) my.add(g);
        o.add("myMedal", my);
        return o;
    }
}
