/*
 * main runs the single test through JUnitCore, prints each failure's trace and exits with the
 * result's status. The test waits for a shown list with more than two entries, pauses, then draws
 * the whole decor view into a bitmap. It saves the bitmap as a PNG and prints every non-empty text
 * that is shown.
 */
package com.galrovik.chaodai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (README): Robolectric is the host. It starts the server replacement, runs
 * the Activity the manifest names as launcher, lets the first screen load, and writes a
 * screenshot to target/start.png with the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 0 only when every test passed, so a script can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("Server replacement at " + TestServer.SERVER.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // find returns the first shown ListView in depth-first order. The wait ends once its
        // adapter holds more than two entries, and fails after ten seconds.
        TestServer.until("the first screen's list", () -> {
            ListView list = find(activity.getWindow().getDecorView(), ListView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 2;
        });
        // The pause gives work on other threads time to post its results. An always-true condition
        // then runs the main looper for one 20 ms step so those posts run before drawing.
        Thread.sleep(500);
        TestServer.until("images", () -> true);

        View decor = activity.getWindow().getDecorView();
        // The qualifiers set a 360×640 dp screen at xhdpi (2 px per dp). The bitmap takes whatever
        // size the decor was laid out at.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory and made absolute only for the printed
        // message.
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + launcher.getSimpleName() + ": " + png);
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("Texts on screen:" + texts);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Children of a hidden view are still walked, but isShown is false for them too, so
        // nothing under a hidden view is returned.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view ends the walk for its whole subtree. Each shown non-empty text goes on its
        // own indented line, in tree order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
