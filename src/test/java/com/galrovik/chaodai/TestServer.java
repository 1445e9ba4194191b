package com.galrovik.chaodai;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovik.chaodai.util.customer.PreferenceUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the server replacement once for the test JVM and points the app at it, at its two
 * Taobao pages and at its tips album and campaign pages (before anything reads UrlPath), and waits
 * for the app's answers, which arrive on the main looper.
 */
public final class TestServer {
    public static final BackendServer SERVER = start();

    private TestServer() {
    }

    private static BackendServer start() {
        BackendServer server = BackendServer.start(0);
        System.setProperty("chaodai.server", server.url());
        System.setProperty("chaodai.taobao.search", server.url() + "taobao/h5");
        System.setProperty("chaodai.taobao.detail", server.url() + "taobao/wdetail/5.0/?id=");
        System.setProperty("chaodai.tips.page", server.url() + "album.php/tips/index/aid/");
        System.setProperty("chaodai.campaign.top", server.url() + "cdapp/newatc/top.html");
        System.setProperty("chaodai.campaign.bottom", server.url() + "cdapp/newatc/bottom.html");
        return server;
    }

    /**
     * Forgets what lives across tests: the server's state (back to the seed), EventBus' default
     * bus and the images in memory. The answers still on their way arrive first, in the test that
     * asked; the image loader stays set up, since a late answer may still show an image.
     */
    public static void reset() throws Exception {
        long settled = System.currentTimeMillis() + 300;
        until("the answers still on their way", () -> System.currentTimeMillis() > settled);
        SERVER.reset();
        ImageLoader.getInstance().clearMemoryCache();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Signs the app in as a user of the server, as a login leaves it (pref "id"). */
    public static void signIn(String uid) {
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "id", uid);
    }

    /** Creates, starts and resumes an Activity with the intent given. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the Activity that {@code from} started last, with the intent it built. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    /** The first shown TextView under the view whose text contains the given text, or null. */
    public static TextView findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fetches a page the app loaded from the server replacement; fails unless it answers 200 there. */
    public static String page(String url) throws Exception {
        assertTrue(url, url.startsWith(SERVER.url()));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
