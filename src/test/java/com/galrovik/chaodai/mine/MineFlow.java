package com.galrovik.chaodai.mine;

import android.app.Activity;
import android.content.Intent;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import android.widget.TextView;

/** Helpers of the Mine tab and profile tests: the Mine tab from the start, the server over HTTP, the album. */
public final class MineFlow {
    private MineFlow() {
    }

    /** MainActivity signed in as uid, on the Mine tab with the header loaded. */
    public static MainActivity mineTab(String uid) {
        TestServer.signIn(uid);
        MainActivity main = TestServer.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.layout_me).performClick();
        TextView name = (TextView) main.findViewById(R.id.head_user_name);
        TestServer.until("the Mine header", () -> name.isShown() && name.getText().length() > 0);
        return main;
    }

    private static int phones;

    /** A new user of the server, registered by phone (or, with a channel, by QQ/WeChat/Weibo); its id. */
    public static String newUser(String channel) throws Exception {
        String n = String.valueOf(System.nanoTime() % 100000000L + 100000000L * (++phones % 9 + 1)).substring(1);
        String answer = channel == null ? post("Applogin/login", "username", "139" + n, "password", "123456")
                : post("Applogin/s" + channel + "zc", "openid", channel + n, "user_name", "新用户" + n);
        return new org.json.JSONObject(answer).getJSONObject("data").getString("uid");
    }

    /** The settings screen reached from the Mine tab of a MainActivity signed in as uid. */
    public static com.galrovik.chaodai.mine.setup.SetUpActivity settings(String uid) {
        MainActivity main = mineTab(uid);
        main.findViewById(R.id.head_uc_set).performClick();
        return TestServer.follow(main, com.galrovik.chaodai.mine.setup.SetUpActivity.class);
    }

    /** A field of the user's profile as the server holds it. */
    public static String profile(String uid, String key) throws Exception {
        return new org.json.JSONObject(post("Appcenter/chbrief", "uid", uid, "buid", uid)).getJSONObject("data").getString(key);
    }

    /** Posts a form to index.php/path of the server replacement and returns its answer. */
    public static String post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.SERVER.url() + "index.php/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString("UTF-8");
        }
    }

    /** Points the TuSDK album stand-in at a new folder holding one small PNG. */
    public static File album() throws Exception {
        File dir = Files.createTempDirectory("album").toFile();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "a.png"));
        System.setProperty("chaodai.album", dir.getPath());
        return dir;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
