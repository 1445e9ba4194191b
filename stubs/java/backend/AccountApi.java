// Stands in for the app's own backend server: accounts (Applogin/*: password and QQ/WeChat/Weibo
// sign-in and registration, SMS code sends, password reset) and the personal centre (Appcenter/*:
// profile, follows, fans, blacklist, bindings, push settings, system messages), user reports and
// feedback.
package backend;

import backend.BackendServer.Api;
import backend.BackendServer.Req;
import backend.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import static backend.Store.env;
import static backend.Store.fail;
import static backend.Store.now;
import static backend.Store.obj;
import static backend.Store.ok;
import static backend.Store.str;
import static backend.Store.yes;

final class AccountApi {

    private AccountApi() {
    }

    static void register(Map<String, Api> m, Store s) {
        m.put("applogin/entry", r -> {
            User u = s.userBy(x -> !x.phone.isEmpty() && x.phone.equals(r.s("username")));
            if (u == null) return fail("10018");
            if (!u.password.equals(r.s("password"))) return fail("10019");
            return signIn(s, u);
        });
        // Phone registration (10026: the phone is registered already); profile completion after it.
        m.put("applogin/login", r -> {
            User u = s.userBy(x -> !x.phone.isEmpty() && x.phone.equals(r.s("username")));
            if (u != null) return fail("10026");
            if (r.s("username").isEmpty()) return fail("10001");
            if (badPassword(r.s("password"))) return env("0", "10010", "Password Length error");
            u = s.newUser();
            u.phone = r.s("username");
            u.password = r.s("password");
            u.name = "用户" + u.id;
            return ok(s.userJson(u, ""));
        });
        m.put("applogin/pdata", r -> withUser(s, r, u -> {
            set(r, "user_name", v -> u.name = v);
            set(r, "user_sex", v -> u.sex = v);
            set(r, "user_occup", v -> u.occup = v);
            set(r, "user_address", v -> u.address = v);
            set(r, "user_ps", v -> u.ps = v);
            u.profileDone = true;
            return ok(s.userJson(u, ""));
        }));
        m.put("applogin/ucoo", r -> withUser(s, r, u -> {
            if (r.s("user_occup").isEmpty() || r.s("user_sex").isEmpty()) return fail("10001");
            u.occup = r.s("user_occup");
            u.sex = r.s("user_sex");
            u.profileDone = true;
            return ok(s.userJson(u, ""));
        }));
        // The app makes the code itself and asks the server to send it: the send is recorded.
        m.put("applogin/smscode", r -> {
            if (!"send".equals(r.s("dm")) || r.s("username").isEmpty() || r.s("num").isEmpty()) return fail("10001");
            s.smsSends.add(new String[] { r.s("username"), r.s("num"), String.valueOf(now()) });
            return ok("1");
        });
        m.put("applogin/pwdsave", r -> {
            User u = s.userBy(x -> !x.phone.isEmpty() && x.phone.equals(r.s("username")));
            if (u == null) return env("0", "10018", "10018");
            if (badPassword(r.s("newpwd"))) return env("0", "10010", "Password Length error");
            u.password = r.s("newpwd");
            return env("1", "ok", "ok");
        });

        for (String ch : new String[] { "qq", "wx", "wb" }) {
            m.put("applogin/s" + ch + "yz", r -> {
                User u = r.s("openid").isEmpty() ? null : s.userBy(x -> r.s("openid").equals(openid(x, ch)));
                if (u == null) return fail("10018");
                if (!u.profileDone) return env("0", "10031", u.id);
                return signIn(s, u);
            });
            m.put("applogin/s" + ch + "zc", r -> {
                if (r.s("openid").isEmpty()) return fail("10001");
                User u = s.userBy(x -> r.s("openid").equals(openid(x, ch)));
                if (u == null) {
                    u = s.newUser();
                    setOpenid(u, ch, r.s("openid"));
                    u.logcla = ch;
                    u.name = r.s("user_name").isEmpty() ? "用户" + u.id : r.s("user_name");
                    u.address = r.s("user_address");
                    u.profileDone = false;
                }
                return ok(s.userJson(u, ""));
            });
            m.put("appcenter/bd" + ch, r -> withUser(s, r, u -> {
                if (r.s("openid").isEmpty()) return fail("10001");
                User other = s.userBy(x -> x != u && r.s("openid").equals(openid(x, ch)));
                if (other != null) return fail("10026");
                setOpenid(u, ch, r.s("openid"));
                return ok("2");
            }));
            m.put("appcenter/jcbd" + ch, r -> withUser(s, r, u -> {
                if (ch.equals(u.logcla) || openid(u, ch).isEmpty()) return fail("10027");
                setOpenid(u, ch, "");
                return ok("3");
            }));
        }

        // ----- personal centre -----
        m.put("appcenter/chbrief", r -> withUser(s, r, u -> ok(s.mineJson(u, r.s("fid").isEmpty() ? r.s("buid") : r.s("fid")))));
        m.put("appcenter/savebimage", r -> withUser(s, r, u -> {
            if (r.file("a") == null) return fail("10011");
            u.bimage = s.save(r.file("a"), "bg");
            return ok(s.mineJson(u, u.id));
        }));
        m.put("appcenter/saveimage", r -> withUser(s, r, u -> {
            if (r.file("a") == null) return fail("10011");
            u.image = s.save(r.file("a"), "head");
            return ok(s.mineJson(u, u.id));
        }));
        field(m, s, "appcenter/savename", "user_name", (u, v) -> u.name = v);
        field(m, s, "appcenter/saveps", "user_ps", (u, v) -> u.ps = v);
        field(m, s, "appcenter/saveaddress", "user_address", (u, v) -> u.address = v);
        field(m, s, "appcenter/savesex", "user_sex", (u, v) -> u.sex = v);
        field(m, s, "appcenter/ucoo", "user_occup", (u, v) -> u.occup = v);

        m.put("appcenter/chattention", r -> withUser(s, r, u -> Store.page(users(s, s.follows.bs(u.id), u.id), r)));
        m.put("appcenter/chmyfans", r -> withUser(s, r, u -> Store.page(users(s, s.follows.as(u.id), u.id), r)));
        m.put("appcenter/addbk", r -> withUser(s, r, u -> {
            User b = s.user(r.s("buid"));
            if (b == null || b == u) return fail("10001");
            return ok(yes(s.blacks.toggle(u.id, b.id, now())));
        }));
        m.put("appcenter/bklist", r -> withUser(s, r, u -> Store.page(users(s, s.blacks.bs(u.id), u.id), r)));
        m.put("appreport/report_user", r -> s.user(r.s("buid")) == null ? fail("10001") : s.report("user", r.s("buid"), r));

        m.put("appcenter/ynbd", r -> withUser(s, r, u -> ok(obj("sj", u.phone.isEmpty() ? "3" : u.phone,
                "qq", yes(!u.qq.isEmpty()), "wx", yes(!u.wx.isEmpty()), "wb", yes(!u.wb.isEmpty()), "logcla", u.logcla))));
        // BindPhoneActivity reads info on every answer.
        m.put("appcenter/bdsj", r -> withUser(s, r, u -> {
            if (r.s("username").isEmpty()) return env("0", "10001", "10001");
            if (s.userBy(x -> x != u && x.phone.equals(r.s("username"))) != null) return env("0", "10026", "10026");
            if (badPassword(r.s("password"))) return env("0", "10010", "Password Length error");
            u.phone = r.s("username");
            u.password = r.s("password");
            return env("1", "ok", "ok");
        }, env("0", "10001", "10001")));
        m.put("appcenter/jcbdsj", r -> withUser(s, r, u -> {
            if ("sj".equals(u.logcla) || u.phone.isEmpty()) return fail("10027");
            u.phone = "";
            return ok("3");
        }));

        m.put("appcenter/jgts", r -> withUser(s, r, u -> ok(obj("zan", u.push.get("zan"), "com", u.push.get("com"),
                "xtx", u.push.get("xtx"), "fans", u.push.get("fans")))));
        String[][] push = { { "jgzan", "zan" }, { "jgcom", "com" }, { "jgfan", "fans" }, { "jgxtx", "xtx" } };
        for (String[] p : push) {
            m.put("appcenter/" + p[0], r -> withUser(s, r, u -> {
                String v = r.s(p[0]);
                if (!v.equals("y") && !v.equals("n")) return fail("10001");
                u.push.put(p[1], v);
                return ok(v);
            }));
        }

        m.put("appcenter/message", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : s.sysMessages) {
                l.add(obj("id", str(o, "id"), "simg", str(o, "simg"), "content", str(o, "content"), "c_time", str(o, "c_time"),
                        "sclass", str(o, "sclass"), "websrc", str(o, "websrc"), "qclass", str(o, "qclass")));
            }
            l.sort(Comparator.comparingLong((JsonObject o) -> Store.num(str(o, "c_time"))).reversed());
            return Store.page(l, r);
        });
        m.put("appuser/contact", r -> {
            if (r.s("content").isEmpty()) return fail("10001");
            s.feedback.add(obj("uid", r.s("uid"), "contact", r.s("contact"), "content", r.s("content"), "c_time", now()));
            return ok(String.valueOf(s.feedback.size()));
        });
    }

    /** Status 3 = banned for good, 2 = banned until data.end, 1 = signed in. */
    private static JsonObject signIn(Store s, User u) {
        if (u.banForever) return env("3", s.userJson(u, ""), null);
        if (u.banEnd > now()) return env("2", s.userJson(u, ""), null);
        u.lastTime = now();
        return ok(s.userJson(u, ""));
    }

    private static boolean badPassword(String p) {
        return p.length() < 6 || p.length() > 16;
    }

    interface UserCall {
        JsonObject call(User u);
    }

    /** Runs the call for the user named by "uid"; 10001 when there is none. */
    static JsonObject withUser(Store s, Req r, UserCall c) {
        return withUser(s, r, c, fail("10001"));
    }

    static JsonObject withUser(Store s, Req r, UserCall c, JsonObject none) {
        User u = s.user(r.s("uid"));
        return u == null ? none : c.call(u);
    }

    private static void field(Map<String, Api> m, Store s, String path, String key, BiConsumer<User, String> setter) {
        m.put(path, r -> withUser(s, r, u -> {
            if (!r.p.containsKey(key) || (key.equals("user_name") && r.s(key).isEmpty())) return fail("10001");
            setter.accept(u, r.s(key));
            return ok(s.mineJson(u, u.id));
        }));
    }

    private static void set(Req r, String key, java.util.function.Consumer<String> setter) {
        if (r.p.containsKey(key)) setter.accept(r.s(key));
    }

    static List<JsonObject> users(Store s, List<String> ids, String viewer) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids) if (s.user(id) != null) l.add(s.userJson(s.user(id), viewer));
        return l;
    }

    static String openid(User u, String ch) {
        return ch.equals("qq") ? u.qq : ch.equals("wx") ? u.wx : u.wb;
    }

    static void setOpenid(User u, String ch, String v) {
        if (ch.equals("qq")) u.qq = v; else if (ch.equals("wx")) u.wx = v; else u.wb = v;
    }
}
