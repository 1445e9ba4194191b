package com.galrovik.chaodai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the server replacement once for the test JVM and points the app at it (before anything
 * reads UrlPath), and waits for the app's answers, which arrive on the main looper.
 */
public final class TestServer {
    public static final BackendServer SERVER = start();

    private TestServer() {
    }

    private static BackendServer start() {
        BackendServer server = BackendServer.start(0);
        System.setProperty("chaodai.server", server.url());
        return server;
    }

    /** Forgets what lives across tests in one sandbox: EventBus' default bus and the image loader. */
    public static void reset() throws ReflectiveOperationException {
        ImageLoader.getInstance().destroy();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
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
