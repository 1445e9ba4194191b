// Stands in for the app's own backend server: albums and their goods, tips (vote) albums with their
// comments, album collections (Appalbum/*), and the free-trial campaigns with the home carousel
// (AppQgood/*). The albums, goods and campaigns are operator content from seed.json; collections,
// views, tips comments and sign-ups are kept in memory.
package backend;

import backend.BackendServer.Api;
import backend.Store.Comment;
import backend.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.AccountApi.withUser;
import static backend.Store.arr;
import static backend.Store.env;
import static backend.Store.fail;
import static backend.Store.now;
import static backend.Store.obj;
import static backend.Store.ok;
import static backend.Store.page;
import static backend.Store.str;
import static backend.Store.yes;

final class AlbumApi {

    private AlbumApi() {
    }

    static void register(Map<String, Api> m, Store s) {
        m.put("appalbum/aclass", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : s.albumClasses) l.add(obj("id", str(c, "id"), "acname", str(c, "acname"), "img", str(c, "img")));
            return Store.all(l);
        });
        m.put("appalbum/albindex2", r -> page(s.albumsJson(s.albums, r.s("uid")), r));
        m.put("appalbum/album_class2", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : s.albums) if (str(a, "cid").equals(r.s("cid"))) l.add(a);
            return page(s.albumsJson(l, r.s("uid")), r);
        });
        // The album header goes in info (read on the first page), its goods in data.
        m.put("appalbum/spindex", r -> {
            JsonObject a = Store.byId(s.albums, r.s("aid"));
            if (a == null) return fail("10001");
            return env("1", arr(Store.slice(Store.goodsJson(goodsOf(s, str(a, "id"))), r)), s.albumJson(a, r.s("uid")));
        });
        m.put("appalbum/collection_album", r -> withUser(s, r, u -> {
            JsonObject a = Store.byId(s.albums, r.s("album_id"));
            return a == null ? fail("10001") : ok(yes(s.albumColls.toggle(u.id, str(a, "id"), now())));
        }));
        m.put("appalbum/albumcolle", r -> withUser(s, r, u -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : s.albumColls.bs(u.id)) if (Store.byId(s.albums, id) != null) l.add(Store.byId(s.albums, id));
            return page(s.albumsJson(l, u.id), r);
        }));
        m.put("appalbum/cpgoods", r -> {
            List<JsonObject> l = new ArrayList<>(s.goods);
            l.sort(Comparator.comparingLong((JsonObject g) -> Store.num(str(g, "views"))).reversed());
            return page(Store.goodsJson(l), r);
        });
        m.put("appalbum/views_goods", r -> {
            JsonObject g = Store.byId(s.goods, r.s("gid"));
            if (g == null) return fail("10001");
            g.addProperty("views", String.valueOf(Store.num(str(g, "views")) + 1));
            return ok(str(g, "views"));
        });

        // ----- tips (vote) albums: data = {id: the tips id}, info = the album; comments keyed by the tips id -----
        m.put("appalbum/tips_album", r -> {
            JsonObject a = Store.byId(s.albums, r.s("aid"));
            if (a == null || str(a, "tid").isEmpty()) return fail("10001");
            return env("1", obj("id", str(a, "tid")), s.albumJson(a, r.s("uid")));
        });
        m.put("appalbum/getcomment", r -> albumByTid(s, r.s("tid")) == null ? fail("10001") : page(s.commentsJson(true, r.s("tid")), r));
        m.put("appalbum/icomment", r -> albumByTid(s, r.s("tid")) == null ? fail("10001") : s.addComment(true, r.s("tid"), r, null));
        m.put("appalbum/delcomment", r -> s.deleteComment(true, r));
        m.put("appreport/report_tc", r -> {
            Comment c = s.comments.get(r.s("cid"));
            return c == null || !c.tip ? fail("10001") : s.report("tipcomment", c.id, r);
        });

        // ----- campaigns -----
        // The carousel is fetched with GET and read without a status check: data is always an array.
        m.put("appqgood/actlb2", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : s.campaigns) {
                if (c.has("carousel") && c.get("carousel").getAsBoolean()) {
                    l.add(obj("id", str(c, "id"), "qcover", str(c, "qcover"), "qclass", str(c, "qclass"), "qname", str(c, "qname")));
                }
            }
            return ok(arr(l));
        });
        m.put("appqgood/actbrief", r -> {
            JsonObject c = Store.byId(s.campaigns, r.s("qid"));
            return c == null ? fail("10001") : ok(campaignJson(s, c, r.s("uid")));
        });
        m.put("appqgood/takepartin", r -> withUser(s, r, u -> {
            JsonObject c = Store.byId(s.campaigns, r.s("qid"));
            if (c == null) return fail("10001");
            if (Store.num(str(c, "dwtime")) < now()) return fail("10017");
            if (s.joins.has(u.id, str(c, "id"))) return fail("10009");
            s.joins.add(u.id, str(c, "id"), now());
            return ok(String.valueOf(s.joins.as(str(c, "id")).size()));
        }));
    }

    static List<JsonObject> goodsOf(Store s, String aid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : s.goods) if (str(g, "aid").equals(aid)) l.add(g);
        return l;
    }

    static JsonObject albumByTid(Store s, String tid) {
        for (JsonObject a : s.albums) if (!tid.isEmpty() && str(a, "tid").equals(tid)) return a;
        return null;
    }

    /** AdPrise: cy = the viewer signed up ("2"), usernum = sign-ups so far; pic [{image}], userlist [{content}]. */
    private static JsonObject campaignJson(Store s, JsonObject c, String viewer) {
        String id = str(c, "id");
        List<JsonObject> pic = new ArrayList<>(), gifts = new ArrayList<>();
        if (c.has("pic")) for (com.google.gson.JsonElement e : c.getAsJsonArray("pic")) pic.add(obj("image", e.getAsString()));
        if (c.has("userlist")) for (com.google.gson.JsonElement e : c.getAsJsonArray("userlist")) gifts.add(e.getAsJsonObject());
        User u = s.user(viewer);
        return obj("id", id, "qid", id, "qname", str(c, "qname"), "qcover", str(c, "qcover"), "qclass", str(c, "qclass"),
                "content", str(c, "content"), "usernum", s.joins.as(id).size(), "cy", yes(u != null && s.joins.has(u.id, id)),
                "uptime", str(c, "uptime"), "dwtime", str(c, "dwtime"), "pic", pic, "userlist", gifts);
    }
}
