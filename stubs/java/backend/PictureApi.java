// Stands in for the app's own backend server: pictures and what hangs on them (Appuser/*: detail,
// publishing with uploaded images, likes, comments, follows, reports, "liked you"/"commented on
// you" notices), the Discover area (Appfound/*: categories, featured selections, hot pictures,
// labels, 'they say' classes) and search (Appsearch/searimage).
package backend;

import backend.BackendServer.Api;
import backend.BackendServer.Req;
import backend.Store.Comment;
import backend.Store.Label;
import backend.Store.Pic;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

final class PictureApi {

    private PictureApi() {
    }

    static void register(Map<String, Api> m, Store s) {
        // ----- one picture -----
        m.put("appuser/images_brief", r -> {
            Pic p = s.pic(r.s("lid"));
            if (p == null) return fail("10001");
            JsonArray info = new JsonArray();
            for (JsonArray tags : p.tags) info.add(tags);
            return env("1", arr(List.of(s.picJson(p, r.s("uid")))), info);
        });
        m.put("appuser/zambiauser", r -> {
            Pic p = s.pic(r.s("lid"));
            return p == null ? fail("10001") : page(AccountApi.users(s, s.likes.as(p.id), ""), r);
        });
        m.put("appuser/zambia", r -> withUser(s, r, u -> {
            Pic p = s.pic(r.s("image_id"));
            return p == null ? fail("10001") : ok(yes(s.likes.toggle(u.id, p.id, now())));
        }));
        m.put("appuser/getcomment", r -> {
            Pic p = s.pic(r.s("iid"));
            return p == null ? fail("10001") : page(s.commentsJson(false, p.id), r);
        });
        m.put("appuser/icomment", r -> {
            Pic p = s.pic(r.s("iid"));
            return p == null ? fail("10001") : s.addComment(false, p.id, r, p.uid);
        });
        m.put("appuser/delcomment", r -> s.deleteComment(false, r));
        m.put("appuser/report", r -> s.pic(r.s("image_id")) == null ? fail("10001") : s.report("image", r.s("image_id"), r));
        m.put("appreport/report_ic", r -> {
            Comment c = s.comments.get(r.s("cid"));
            return c == null || c.tip ? fail("10001") : s.report("comment", c.id, r);
        });
        m.put("appcenter/delimg", r -> {
            Pic p = s.pics.get(r.s("lid"));
            if (p == null || !p.uid.equals(r.s("uid"))) return fail("10001");
            if (p.deleted) return fail("10009");
            p.deleted = true;
            return ok(p.id);
        });

        // ----- publishing: the first image with the text, then one request per further image -----
        m.put("appuser/upload_list_image", r -> {
            User u = s.user(r.s("uid"));
            long n = Store.num(r.s("imgnum"));
            if (u == null || n < 1 || n > 9) return fail("10007");
            if (r.files.isEmpty()) return fail("10011");
            Pic p = new Pic();
            p.id = s.nextId();
            p.uid = u.id;
            p.content = r.s("content");
            p.classId = r.s("class_id");
            p.imgnum = (int) n;
            p.time = now();
            p.paths[0] = s.save(r.files.get(0), "p");
            s.setContent(p, json(r.s("isize")), json(r.s("label1")), json(r.s("label2")));
            JsonArray goods = json(r.s("lurls"));
            if (goods != null) {
                for (JsonElement e : goods) {
                    if (!e.isJsonObject()) continue;
                    JsonObject g = e.getAsJsonObject();
                    if (str(g, "lurl").isEmpty() && str(g, "gname").isEmpty()) continue;
                    Matcher id = Pattern.compile("[?&]id=([^&#]+)").matcher(str(g, "lurl"));
                    p.goods.add(obj("url_id", id.find() ? id.group(1) : "", "lurl", str(g, "lurl"), "gname", str(g, "gname"),
                            "iurl", str(g, "iurl"), "gclass", str(g, "gclass"), "price", str(g, "price")));
                }
            }
            s.pics.put(p.id, p);
            return ok(p.id);
        });
        m.put("appuser/upload_list_image2", r -> {
            Pic p = s.pic(r.s("lid"));
            long n = Store.num(r.s("num"));
            if (p == null || n < 2 || n > p.imgnum) return fail("10007");
            if (r.files.isEmpty()) return fail("10011");
            p.paths[(int) n - 1] = s.save(r.files.get(0), "p");
            return ok(p.id);
        });

        // ----- people -----
        m.put("appuser/add_attention", r -> {
            User me = s.user(r.s("user_id")), to = s.user(r.s("attention_id"));
            if (me == null || to == null || me == to) return fail("10001");
            return ok(yes(s.follows.toggle(me.id, to.id, now())));
        });
        m.put("appuser/get_attention_images", r -> withUser(s, r, u -> {
            if (s.follows.bs(u.id).isEmpty()) return fail("10028");
            return page(s.picsJson(s.picsWhere(p -> s.follows.has(u.id, p.uid)), u.id), r);
        }));
        m.put("appuser/get_hot_user", r -> {
            List<User> l = new ArrayList<>();
            for (User u : s.users.values()) if (!u.id.equals(r.s("uid")) && !u.banForever) l.add(u);
            l.sort(Comparator.comparingInt((User u) -> s.follows.as(u.id).size())
                    .thenComparingLong(u -> Store.num(s.likesReceived(u))).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (User u : l) out.add(s.userJson(u, r.s("uid")));
            return page(out, r);
        });
        m.put("appuser/get_user_image", r -> withUser(s, r, u -> page(s.picsJson(s.picsWhere(p -> p.uid.equals(u.id)), ""), r)));

        // ----- notices: likes of my pictures, comments on my pictures and replies to my comments -----
        m.put("appuser/get_zambia", r -> withUser(s, r, u -> {
            List<JsonObject> l = new ArrayList<>();
            for (String[] lk : s.likes.find(x -> !x[0].equals(u.id))) {
                Pic p = s.pic(lk[1]);
                User who = s.user(lk[0]);
                if (p == null || who == null || !p.uid.equals(u.id)) continue;
                l.add(notice(s, who, u, "image", p.id, p.paths[0], "", lk[2]));
            }
            return page(l, r);
        }));
        m.put("appuser/get_comment", r -> withUser(s, r, u -> {
            List<JsonObject> l = new ArrayList<>();
            for (Comment c : s.comments.values()) {
                User who = s.user(c.uid);
                if (c.deleted || who == null || who == u) continue;
                if (!c.tip) {
                    Pic p = s.pic(c.on);
                    if (p != null && (p.uid.equals(u.id) || c.uid2.equals(u.id))) l.add(0, notice(s, who, u, "image", p.id, p.paths[0], "", c.time));
                } else if (c.uid2.equals(u.id)) {
                    JsonObject a = AlbumApi.albumByTid(s, c.on);
                    l.add(0, notice(s, who, u, "topic", str(a, "id"), "", str(a, "name"), c.time));
                }
            }
            return page(l, r);
        }));

        // ----- Discover -----
        m.put("appfound/mjchoice", r -> Store.all(buySelect(s.selections)));
        m.put("appfound/list_class", r -> page(buySelect(s.picClasses), r));
        m.put("appfound/mjchoice_son", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : s.subSelections) if (str(o, "fid").equals(r.s("fid"))) l.add(o);
            return page(buySelect(l), r);
        });
        m.put("appfound/mjx_image2", r -> page(s.picsJson(s.picsWhere(p -> true), r.s("uid")), r));
        m.put("appfound/mjx_act_image", r -> {
            // A sub-selection, or a featured selection with the pictures of all its sub-selections.
            String act = r.s("actid");
            JsonObject sel = Store.byId(s.subSelections, act), top = Store.byId(s.selections, act);
            if (sel == null && top == null) return fail("10001");
            List<String> ids = new ArrayList<>(List.of(act));
            if (sel == null) for (JsonObject o : s.subSelections) if (str(o, "fid").equals(act)) ids.add(str(o, "id"));
            List<JsonObject> l = s.picsJson(s.picsWhere(p -> ids.stream().anyMatch(p.actids::contains)), r.s("uid"));
            return env("1", arr(Store.slice(l, r)), buySelect(List.of(sel == null ? top : sel)).get(0));
        });
        m.put("appfound/mjx_class_image", r -> page(s.picsJson(s.picsWhere(p -> p.classId.equals(r.s("claid"))), r.s("uid")), r));
        m.put("appfound/hotimage", r -> page(s.picsJson(s.hot(s.picsWhere(p -> true)), r.s("uid")), r));
        m.put("appfound/clahotdate", r -> {
            JsonObject cls = null;
            for (JsonObject o : s.theySay) if (str(o, "type").equals(r.s("type"))) cls = o;
            if (cls == null) return fail("10001");
            String occup = str(cls, "user_occup");
            return page(s.picsJson(s.hot(s.picsWhere(p -> s.user(p.uid) != null && s.user(p.uid).occup.equals(occup))), r.s("uid")), r);
        });

        // ----- labels -----
        m.put("appfound/labhotdeta", r -> {
            List<Label> l = new ArrayList<>();
            for (Label lb : s.labels.values()) if (!s.labelPics(lb.id).isEmpty()) l.add(lb);
            l.sort(Comparator.comparingInt((Label lb) -> s.labelPics(lb.id).size())
                    .thenComparingInt(lb -> s.labelFollows.as(lb.id).size()).reversed());
            return page(labels(s, l, r.s("uid")), r);
        });
        m.put("appfound/labelbrief", r -> {
            Label lb = s.labels.get(r.s("lid"));
            if (lb == null) return fail("10001");
            lb.browse++;
            return ok(s.labelJson(lb, r.s("uid")));
        });
        m.put("appfound/labhotthree", r -> s.labels.get(r.s("lid")) == null ? fail("10001")
                : page(s.picsJson(s.hot(s.labelPics(r.s("lid"))), r.s("uid")), r));
        m.put("appfound/attenlabel", r -> withUser(s, r, u -> {
            Label lb = s.labels.get(r.s("lid"));
            return lb == null ? fail("10001") : ok(yes(s.labelFollows.toggle(u.id, lb.id, now())));
        }));
        m.put("appcenter/chalabel", r -> withUser(s, r, u -> {
            List<Label> l = new ArrayList<>();
            for (String id : s.labelFollows.bs(u.id)) if (s.labels.get(id) != null) l.add(s.labels.get(id));
            return page(labels(s, l, u.id), r);
        }));

        // ----- search: users (name), labels, albums, goods -----
        m.put("appsearch/searimage", r -> {
            String q = r.s("name").toLowerCase(Locale.ROOT);
            if (q.isEmpty()) return fail("10001");
            List<JsonObject> l = new ArrayList<>();
            switch (r.s("scla")) {
                case "name":
                    for (User u : s.users.values()) if (has(u.name, q)) l.add(s.userJson(u, ""));
                    break;
                case "label":
                    List<Label> ls = new ArrayList<>();
                    for (Label lb : s.labels.values()) if (has(lb.name, q)) ls.add(lb);
                    l = labels(s, ls, "");
                    break;
                case "album":
                    for (JsonObject a : s.albums) if (has(str(a, "name"), q)) l.add(s.albumJson(a, ""));
                    break;
                case "goods":
                    for (JsonObject g : s.goods) if (has(str(g, "title"), q) || has(str(g, "content"), q)) l.add(Store.goodsJson(g));
                    break;
                default:
                    return fail("10001");
            }
            return page(l, r);
        });
    }

    /** Text search ignores case and HTML tags. */
    static boolean has(String text, String q) {
        return text.replaceAll("<[^>]*>", "").toLowerCase(Locale.ROOT).contains(q);
    }

    /** JSON text the app posts as a field, or null when it is not an array. */
    private static JsonArray json(String s) {
        try {
            JsonElement e = JsonParser.parseString(s);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<JsonObject> buySelect(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) out.add(obj("id", str(o, "id"), "name", str(o, "name"), "image", str(o, "image"), "fid", str(o, "fid")));
        return out;
    }

    private static List<JsonObject> labels(Store s, List<Label> l, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (Label lb : l) out.add(s.labelJson(lb, viewer));
        return out;
    }

    /** A "liked you"/"commented on you" row (Praise), also readable as a User (uid, gz). */
    private static JsonObject notice(Store s, User who, User me, String type, String id, String path1, String title, Object time) {
        return obj("user_id", who.id, "uid", who.id, "user_name", who.name, "user_image", who.image, "ztype", type,
                "image_id", id, "path1", path1, "title", title, "c_time", time, "gz", yes(s.follows.has(me.id, who.id)));
    }
}
