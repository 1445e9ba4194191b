// Stands in for the app's own backend server (util/customer/UrlPath): the in-memory state it keeps
// (users, pictures, comments, likes, follows, blacklists, labels, collections, reports, SMS sends),
// the operator content loaded from the seed file, and the JSON shapes the app parses.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Store {

    static final class User {
        String id, phone = "", password = "", qq = "", wx = "", wb = "", logcla = "sj";
        String name = "", image = "", bimage = "", sex = "", occup = "", address = "", ps = "";
        long created, lastTime, banEnd;
        boolean banForever, profileDone = true;
        final Map<String, String> push = new HashMap<>();
    }

    static final class Pic {
        String id, uid, content = "", classId = "";
        int imgnum;
        final String[] paths = new String[9];
        JsonArray isize = new JsonArray(), goods = new JsonArray();
        final List<JsonArray> tags = new ArrayList<>();
        final List<String> textLabels = new ArrayList<>();
        final Set<String> actids = new HashSet<>();
        long time;
        boolean deleted;
    }

    static final class Comment {
        String id, uid, on, pid = "", uid2 = "", content = "";
        boolean tip, deleted;
        long time;
    }

    static final class Label {
        String id, name;
        int browse;
    }

    /** Ordered (a, b) relations with the time each was made; toggled by one call. */
    static final class Pairs {
        private final LinkedHashMap<String, String[]> m = new LinkedHashMap<>();

        boolean has(String a, String b) { return m.containsKey(a + "\u0000" + b); }

        void add(String a, String b, long t) { m.put(a + "\u0000" + b, new String[] { a, b, String.valueOf(t) }); }

        /** Adds the pair, or removes it if present; true when it is now present. */
        boolean toggle(String a, String b, long t) {
            if (m.remove(a + "\u0000" + b) != null) return false;
            add(a, b, t);
            return true;
        }

        /** Pairs matching the filter, newest first: {a, b, time}. */
        List<String[]> find(Predicate<String[]> f) {
            List<String[]> out = new ArrayList<>();
            for (String[] p : m.values()) if (f.test(p)) out.add(0, p);
            return out;
        }

        List<String> bs(String a) { List<String> l = new ArrayList<>(); for (String[] p : find(p -> p[0].equals(a))) l.add(p[1]); return l; }

        List<String> as(String b) { List<String> l = new ArrayList<>(); for (String[] p : find(p -> p[1].equals(b))) l.add(p[0]); return l; }
    }

    final Path dataDir, uploadDir;
    final String base;
    private long seq = 1000;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Pic> pics = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Label> labels = new LinkedHashMap<>();
    final Pairs follows = new Pairs(), blacks = new Pairs(), likes = new Pairs(), labelFollows = new Pairs(),
            albumColls = new Pairs(), joins = new Pairs();
    final Set<String> reports = new HashSet<>();
    final List<JsonObject> reportLog = new ArrayList<>(), feedback = new ArrayList<>();
    final List<String[]> smsSends = new ArrayList<>();

    final JsonObject seed;
    final List<JsonObject> albumClasses, albums, goods, campaigns, picClasses, selections, subSelections, sysMessages, theySay;
    final String defaultImage;

    Store(Path dataDir, Path uploadDir, String base) throws IOException {
        this.dataDir = dataDir;
        this.uploadDir = uploadDir;
        this.base = base;
        seed = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("seed.json")), StandardCharsets.UTF_8))
                .getAsJsonObject();
        defaultImage = str(seed, "default_user_image");
        long now = now();
        albumClasses = list("album_classes");
        albums = list("albums");
        picClasses = list("picture_classes");
        selections = list("selections");
        subSelections = list("sub_selections");
        theySay = list("they_say");
        goods = list("goods");
        for (JsonObject g : goods) {
            g.addProperty("gurl", itemUrl(g));
            g.addProperty("views", "0");
        }
        campaigns = list("campaigns");
        for (JsonObject c : campaigns) {
            c.addProperty("uptime", String.valueOf(now + 86400L * lng(c, "start_days")));
            c.addProperty("dwtime", String.valueOf(now + 86400L * lng(c, "end_days")));
        }
        sysMessages = list("system_messages");
        for (JsonObject s : sysMessages) {
            s.addProperty("c_time", String.valueOf(now - 60L * lng(s, "ago_minutes")));
            s.addProperty("websrc", str(s, "websrc").replace("{server}", base));
        }
        for (JsonObject l : list("labels")) {
            Label lb = new Label();
            lb.id = str(l, "id");
            lb.name = str(l, "lab_name");
            labels.put(lb.id, lb);
        }
        for (JsonObject o : list("users")) {
            User u = new User();
            u.id = str(o, "id");
            u.phone = str(o, "phone");
            u.password = str(o, "password");
            u.qq = str(o, "qq");
            u.wx = str(o, "wx");
            u.wb = str(o, "wb");
            u.name = str(o, "user_name");
            u.image = str(o, "user_image");
            u.bimage = str(o, "user_bimage");
            u.sex = str(o, "user_sex");
            u.occup = str(o, "user_occup");
            u.address = str(o, "user_address");
            u.ps = str(o, "user_ps");
            u.created = u.lastTime = now - 86400L * lng(o, "ago_days");
            if (o.has("ban_days")) u.banEnd = now + 86400L * lng(o, "ban_days");
            u.banForever = o.has("ban_forever");
            initPush(u);
            users.put(u.id, u);
        }
        for (JsonObject o : list("pictures")) {
            Pic p = new Pic();
            p.id = str(o, "id");
            p.uid = str(o, "uid");
            p.content = str(o, "content");
            p.classId = str(o, "class_id");
            p.time = now - 60L * lng(o, "ago_minutes");
            JsonArray paths = arrOf(o, "paths");
            p.imgnum = paths.size();
            for (int i = 0; i < paths.size(); i++) p.paths[i] = paths.get(i).getAsString();
            for (JsonElement a : arrOf(o, "actids")) p.actids.add(a.getAsString());
            for (JsonElement g : arrOf(o, "goods")) {
                JsonObject gd = goodsById(g.getAsString());
                p.goods.add(obj("url_id", str(gd, "goods_id"), "lurl", str(gd, "gurl"), "gname", str(gd, "title"),
                        "iurl", base + "public/uploads/album/gtimage/" + str(gd, "cover1"), "gclass", str(gd, "shop"),
                        "price", str(gd, "price")));
            }
            setContent(p, o.getAsJsonArray("isize"), o.getAsJsonArray("tags"), o.getAsJsonArray("labels"));
            pics.put(p.id, p);
        }
        for (JsonObject o : list("likes")) likes.add(str(o, "uid"), str(o, "image_id"), now);
        for (JsonObject o : list("follows")) follows.add(str(o, "uid"), str(o, "attention_id"), now);
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    synchronized String nextId() { return String.valueOf(++seq); }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long lng(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsLong() : 0; }

    static JsonArray arrOf(JsonObject o, String k) { return o.has(k) ? o.getAsJsonArray(k) : new JsonArray(); }

    static long num(String s) {
        try { return Long.parseLong(s.trim()); } catch (Exception e) { return -1; }
    }

    static final Comparator<String> BY_NUM = Comparator.comparingLong(Store::num);

    // ---------- JSON building ----------

    /** An object from key/value pairs: null and empty lists are left out, other values become strings. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) return;
        if (v instanceof Collection) {
            if (((Collection<?>) v).isEmpty()) return;
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(x instanceof JsonElement ? (JsonElement) x : new com.google.gson.JsonPrimitive(String.valueOf(x)));
            o.add(k, a);
        } else if (v instanceof JsonArray && ((JsonArray) v).size() == 0) {
            return;
        } else if (v instanceof JsonElement) {
            o.add(k, (JsonElement) v);
        } else {
            o.addProperty(k, String.valueOf(v));
        }
    }

    static JsonObject env(String status, Object data, Object info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (data instanceof JsonElement) o.add("data", (JsonElement) data); else o.addProperty("data", String.valueOf(data));
        if (info instanceof JsonElement) o.add("info", (JsonElement) info); else if (info != null) o.addProperty("info", String.valueOf(info));
        return o;
    }

    static JsonObject ok(Object data) { return env("1", data, null); }

    static JsonObject fail(String code) { return env("0", code, null); }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    /** The page (1-based "page", size "num") of a list; an empty page answers "no data" (10001). */
    static JsonObject page(List<JsonObject> all, BackendServer.Req r) {
        List<JsonObject> l = slice(all, r);
        return l.isEmpty() ? fail("10001") : ok(arr(l));
    }

    /** A whole list; empty answers "no data" (10001). */
    static JsonObject all(List<JsonObject> l) {
        return l.isEmpty() ? fail("10001") : ok(arr(l));
    }

    static <T> List<T> slice(List<T> all, BackendServer.Req r) {
        long page = Math.max(1, num(r.s("page")));
        long n = num(r.s("num"));
        if (n <= 0) n = 10;
        long from = (page - 1) * n;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + n)));
    }

    static String yes(boolean b) { return b ? "2" : "3"; }

    /** Stores an uploaded picture under a new name (kept in the upload folder) and returns the name. */
    String save(BackendServer.Upload f, String prefix) {
        boolean png = f.data.length > 3 && (f.data[0] & 0xff) == 0x89 && f.data[1] == 'P';
        String name = prefix + nextId() + (png ? ".png" : ".jpg");
        try {
            Files.write(uploadDir.resolve(name), f.data);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return name;
    }

    // ---------- users ----------

    User user(String id) { return id == null ? null : users.get(id.trim()); }

    User userBy(Predicate<User> f) {
        for (User u : users.values()) if (f.test(u)) return u;
        return null;
    }

    User newUser() {
        User u = new User();
        u.id = nextId();
        u.created = u.lastTime = now();
        u.image = defaultImage;
        initPush(u);
        users.put(u.id, u);
        return u;
    }

    private static void initPush(User u) {
        for (String k : new String[] { "zan", "com", "xtx", "fans" }) u.push.put(k, "y");
    }

    String fansCount(User u) { return String.valueOf(follows.as(u.id).size()); }

    String likesReceived(User u) {
        return String.valueOf(likes.find(p -> { Pic pic = pics.get(p[1]); return pic != null && !pic.deleted && pic.uid.equals(u.id); }).size());
    }

    /** The User/ImageHead shape; gz tells whether the viewer follows this user. */
    JsonObject userJson(User u, String viewer) {
        return obj("uid", u.id, "id", u.id, "user_name", u.name, "user_image", u.image, "user_bimage", u.bimage,
                "user_sex", u.sex, "user_occup", u.occup, "user_address", u.address, "user_ps", u.ps,
                "hpnum", String.valueOf(100000 + num(u.id)), "daynum", String.valueOf((now() - u.created) / 86400 + 1),
                "last_time", u.lastTime, "logcla", u.logcla, "gz", yes(follows.has(viewer, u.id)),
                "end", u.banEnd > now() ? String.valueOf(u.banEnd) : "");
    }

    /** The profile header (Mine): counts, and black = the profile owner has blacklisted the viewer. */
    JsonObject mineJson(User u, String viewer) {
        JsonObject o = userJson(u, viewer);
        put(o, "be_attention", fansCount(u));
        put(o, "pay_attention", follows.bs(u.id).size());
        put(o, "be_zambia", likesReceived(u));
        put(o, "black", yes(blacks.has(u.id, viewer)));
        return o;
    }

    // ---------- pictures ----------

    Pic pic(String id) {
        Pic p = id == null ? null : pics.get(id.trim());
        return p == null || p.deleted ? null : p;
    }

    List<Pic> picsWhere(Predicate<Pic> f) {
        List<Pic> l = new ArrayList<>();
        for (Pic p : pics.values()) if (!p.deleted && f.test(p)) l.add(p);
        l.sort(Comparator.comparingLong((Pic p) -> p.time).thenComparing(p -> p.id, BY_NUM).reversed());
        return l;
    }

    int likeCount(Pic p) { return likes.as(p.id).size(); }

    int commentCount(Pic p) {
        int n = 0;
        for (Comment c : comments.values()) if (!c.tip && !c.deleted && c.on.equals(p.id)) n++;
        return n;
    }

    /** Most liked first, then newest. */
    List<Pic> hot(List<Pic> l) {
        l.sort(Comparator.comparingInt(this::likeCount).reversed());
        return l;
    }

    /** Label for a name, made on first use. */
    Label label(String name) {
        for (Label l : labels.values()) if (l.name.equals(name)) return l;
        Label l = new Label();
        l.id = nextId();
        l.name = name;
        labels.put(l.id, l);
        return l;
    }

    List<Pic> labelPics(String lid) {
        return picsWhere(p -> {
            if (p.textLabels.contains(lid)) return true;
            for (JsonArray img : p.tags) for (JsonElement t : img) if (str(t.getAsJsonObject(), "lid").equals(lid)) return true;
            return false;
        });
    }

    /**
     * Sizes, positioned tags (one array per image) and text labels of a picture. Tags without a name
     * or with a position that is not a number are dropped (the app reads xaxis/yaxis as numbers);
     * every image gets a size and a tag array even when the client sent none.
     */
    void setContent(Pic p, JsonArray isize, JsonArray tags, JsonArray textLabels) {
        for (int i = 0; i < p.imgnum; i++) {
            JsonElement s = isize != null && i < isize.size() ? isize.get(i) : null;
            JsonObject so = s != null && s.isJsonObject() ? s.getAsJsonObject() : new JsonObject();
            p.isize.add(obj("iwidth", str(so, "iwidth").isEmpty() ? "640" : str(so, "iwidth"),
                    "iheight", str(so, "iheight").isEmpty() ? "640" : str(so, "iheight")));
            JsonArray out = new JsonArray();
            JsonElement img = tags != null && i < tags.size() ? tags.get(i) : null;
            if (img != null && img.isJsonArray()) {
                for (JsonElement t : img.getAsJsonArray()) {
                    if (!t.isJsonObject()) continue;
                    JsonObject to = t.getAsJsonObject();
                    String name = str(to, "lname").trim();
                    double x, y;
                    try {
                        x = Double.parseDouble(str(to, "xaxis"));
                        y = Double.parseDouble(str(to, "yaxis"));
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    if (name.isEmpty()) continue;
                    JsonObject tag = obj("lid", "dz".equals(str(to, "lclass")) ? "" : label(name).id, "lname", name,
                            "lclass", str(to, "lclass"), "direct", str(to, "direct"));
                    tag.addProperty("xaxis", x);
                    tag.addProperty("yaxis", y);
                    out.add(tag);
                }
            }
            p.tags.add(out);
        }
        if (textLabels != null) {
            for (JsonElement e : textLabels) {
                String name = e.isJsonPrimitive() ? e.getAsString().trim() : "";
                if (!name.isEmpty() && !p.textLabels.contains(label(name).id)) p.textLabels.add(label(name).id);
            }
        }
    }

    /** The Picture/ImageDetail shape for a viewer: dz = viewer liked ("2"), zambia = the inverse. */
    JsonObject picJson(Pic p, String viewer) {
        User u = user(p.uid);
        boolean liked = likes.has(viewer, p.id);
        JsonObject o = obj("id", p.id, "lid", p.id, "uid", p.uid, "user_name", u == null ? "" : u.name,
                "user_image", u == null ? "" : u.image, "user_address", u == null ? "" : u.address,
                "hpnum", String.valueOf(100000 + num(p.uid)), "content", p.content, "class_id", p.classId,
                "c_time", p.time, "count", likeCount(p), "cnum", commentCount(p), "dz", yes(liked),
                "zambia", yes(!liked), "gz", yes(follows.has(viewer, p.uid)), "imgnum", p.imgnum, "isize", p.isize,
                "labimg", p.tags.isEmpty() ? null : p.tags.get(0), "lurl", p.goods);
        for (int i = 0; i < 9; i++) put(o, "path" + (i + 1), p.paths[i]);
        List<JsonObject> tl = new ArrayList<>();
        for (String lid : p.textLabels) tl.add(obj("lid", lid, "lname", labels.get(lid).name));
        put(o, "labels", tl);
        return o;
    }

    List<JsonObject> picsJson(List<Pic> l, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (Pic p : l) out.add(picJson(p, viewer));
        return out;
    }

    /** HotLabelDetail/TagFans/HotLabel shape; image (up to 3 newest pictures) is left out when empty. */
    JsonObject labelJson(Label l, String viewer) {
        List<Pic> ps = labelPics(l.id);
        List<JsonObject> imgs = new ArrayList<>();
        for (Pic p : ps.subList(0, Math.min(3, ps.size()))) imgs.add(obj("id", p.id, "path1", p.paths[0]));
        return obj("id", l.id, "lid", l.id, "lab_name", l.name, "lname", l.name, "lab_num", ps.size(),
                "browse_count", l.browse, "fans", labelFollows.as(l.id).size(),
                "path1", ps.isEmpty() ? "" : ps.get(0).paths[0], "gz", yes(labelFollows.has(viewer, l.id)), "image", imgs);
    }

    // ---------- comments ----------

    List<JsonObject> commentsJson(boolean tip, String on) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : comments.values()) if (c.tip == tip && !c.deleted && c.on.equals(on)) l.add(0, c);
        List<JsonObject> out = new ArrayList<>();
        for (Comment c : l) {
            User u = user(c.uid);
            Comment parent = comments.get(c.pid);
            List<JsonObject> cite = new ArrayList<>();
            if (parent != null) {
                User pu = user(parent.uid);
                cite.add(obj("id", parent.id, "uid", parent.uid, "user_name", pu == null ? "" : pu.name,
                        "content", parent.content, "c_time", parent.time, "is_del", parent.deleted ? "1" : "2"));
            }
            out.add(obj("id", c.id, "uid", c.uid, "user_name", u == null ? "" : u.name, "user_image", u == null ? "" : u.image,
                    "content", c.content, "c_time", c.time, "pid", c.pid, "cite", cite));
        }
        return out;
    }

    /**
     * Adds a comment (a reply when pid names a comment on the same thing) unless a blacklist stands
     * between the writer and another party (the picture owner, the author replied to): 10030 = the other party blacklisted the writer, 10031 = the
     * writer blacklisted them. Both codes go in status, as the app reads them there.
     */
    JsonObject addComment(boolean tip, String on, BackendServer.Req r, String owner) {
        User me = user(r.s("uid"));
        if (me == null) return fail("10001");
        if (r.s("content").isEmpty()) return fail("10007");
        Comment parent = comments.get(r.s("pid"));
        if (parent != null && (parent.tip != tip || !parent.on.equals(on))) parent = null;
        for (String o : new String[] { owner, parent == null ? null : parent.uid }) {
            if (o == null || o.isEmpty() || o.equals(me.id)) continue;
            if (blacks.has(o, me.id)) return env("10030", "10030", null);
            if (blacks.has(me.id, o)) return env("10031", "10031", null);
        }
        Comment c = new Comment();
        c.id = nextId();
        c.tip = tip;
        c.on = on;
        c.uid = me.id;
        c.content = r.s("content");
        if (parent != null) {
            c.pid = parent.id;
            c.uid2 = parent.uid;
        }
        c.time = now();
        comments.put(c.id, c);
        return ok(c.id);
    }

    JsonObject deleteComment(boolean tip, BackendServer.Req r) {
        Comment c = comments.get(r.s("cid"));
        if (c == null || c.tip != tip) return fail("10001");
        if (c.deleted) return fail("10009");
        Pic p = tip ? null : pics.get(c.on);
        if (!c.uid.equals(r.s("uid")) && (p == null || !p.uid.equals(r.s("uid")))) return fail("10001");
        c.deleted = true;
        return ok(c.id);
    }

    /** Records a report; a second report of the same thing by the same user answers 10009. */
    JsonObject report(String kind, String target, BackendServer.Req r) {
        if (target.isEmpty()) return fail("10001");
        if (!reports.add(kind + "\u0000" + r.s("uid") + "\u0000" + target)) return fail("10009");
        reportLog.add(obj("kind", kind, "uid", r.s("uid"), "target", target, "report", r.s("report"), "c_time", now()));
        return ok("1");
    }

    // ---------- operator content ----------

    static JsonObject byId(List<JsonObject> l, String id) {
        for (JsonObject o : l) if (str(o, "id").equals(id.trim())) return o;
        return null;
    }

    JsonObject goodsById(String goodsId) {
        for (JsonObject g : goods) if (str(g, "goods_id").equals(goodsId)) return g;
        return null;
    }

    /** The item page on this server's Taobao stand-in: tmall goods under /tmall/, others under /taobao/. */
    String itemUrl(JsonObject g) {
        return base + ("tmall".equals(str(g, "shop")) ? "tmall" : "taobao") + "/item.htm?id=" + str(g, "goods_id");
    }

    JsonObject albumJson(JsonObject a, String viewer) {
        return obj("id", str(a, "id"), "name", str(a, "name"), "img", str(a, "img"), "remark", str(a, "remark"),
                "album_class", str(a, "album_class"), "cid", str(a, "cid"), "coll", yes(albumColls.has(viewer, str(a, "id"))));
    }

    List<JsonObject> albumsJson(List<JsonObject> l, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : l) out.add(albumJson(a, viewer));
        return out;
    }

    /** The Album (goods) shape: pic as [{image}]. */
    static JsonObject goodsJson(JsonObject g) {
        List<JsonObject> pic = new ArrayList<>();
        if (g.has("pic")) for (JsonElement e : g.getAsJsonArray("pic")) pic.add(obj("image", e.getAsString()));
        return obj("id", str(g, "id"), "aid", str(g, "aid"), "title", str(g, "title"), "content", str(g, "content"),
                "price", str(g, "price"), "cover1", str(g, "cover1"), "pic", pic, "goods_id", str(g, "goods_id"),
                "gurl", str(g, "gurl"), "views", str(g, "views"));
    }

    static List<JsonObject> goodsJson(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : l) out.add(goodsJson(g));
        return out;
    }
}
