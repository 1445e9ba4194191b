/*
 * Static helpers shared by the camera tests. album must run before MainActivity launches: it
 * writes a solid blue square PNG into a fresh temp folder and records the folder in the system
 * property "chaodai.album", which callers clear in tearDown. editor finds the attached tag editor
 * fragment, and touch dispatches one synthetic event. addTag uses both to place a tag, fills
 * AddTagActivity and returns its result to the host. finishEdit presses the editor's done button.
 */
package com.galrovik.chaodai.camera;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.robolectric.shadows.ShadowActivity;

/** Test steps of the photo flow (album folder, the tag editor of the TuSDK stand-in). */
final class PhotoFlow {

    private PhotoFlow() {
    }

    /** Points the TuSDK album at a new folder holding one blue PNG of the given side. */
    static File album(int side) throws Exception {
        // A new temp folder per call keeps each test's album apart; with the side of 320 the tests
        // use, the image has 102400 pixels.
        File folder = Files.createTempDirectory("album").toFile();
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                image.setRGB(x, y, Color.BLUE.getRGB());
            }
        }
        File png = new File(folder, "a.png");
        ImageIO.write(image, "png", png);
        // The property holds the folder, not the PNG file; the PNG path is the return value.
        System.setProperty("chaodai.album", folder.getPath());
        return png;
    }

    static CustomMultipleFragment editor(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // Only an attached fragment counts, and an AssertionError is thrown if none is shown.
            if (f instanceof CustomMultipleFragment && f.isAdded()) {
                return (CustomMultipleFragment) f;
            }
        }
        throw new AssertionError("the tag editor is not shown");
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are 0; the event is recycled after dispatch because
        // obtain takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Taps the picture at (x, y), picks the "标签" type and types the name in AddTagActivity. */
    static void addTag(FragmentActivity host, float x, float y, String name) {
        View root = editor(host).getView();
        // A lone ACTION_UP at (x, y) on the image marks where the tag goes.
        touch(root.findViewById(R.id.lsq_imageWrapView), MotionEvent.ACTION_UP, x, y);
        root.findViewById(R.id.at_tag_image2).performClick();
        // Picking the tag type must have started an activity for result; this takes that request
        // so its intent and request code can be reused.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(asked);
        // AddTagActivity is launched with the requested intent so it sees the same extras.
        AddTagActivity add = TestServer.launch(AddTagActivity.class, asked.intent);
        ((EditText) add.findViewById(R.id.add_tag_ed)).setText(name);
        add.findViewById(R.id.add_tag_commit).performClick();
        // Delivers AddTagActivity's result to the host as the request it answers.
        shadowOf(host).receiveResult(asked.intent, shadowOf(add).getResultCode(),
                shadowOf(add).getResultIntent());
    }

    /** The editor's "完成". */
    static void finishEdit(Activity host) {
        // android.R.id.button1 is the standard id of a dialog's positive button.
        host.findViewById(android.R.id.button1).performClick();
    }
}
