/*
 * Robolectric tests for the centre-button photo path: the album's 320 px blue square goes through
 * the tag editor and on to EditPhotoActivity. The first test reads the extras of the next started
 * activity to check the tag JSON, the image size and the watermark. The watermark is checked
 * through MainActivity's private bitmap field. The second test places a tag near the right edge
 * and checks that it faces right and keeps its position in the editor, after a tap and in
 * EditPhotoActivity.
 */
package com.galrovik.chaodai.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.util.customer.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the centre button, a picture from the album is cropped, watermarked and tagged. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.SERVER.url();
        TestServer.signIn("1");
        PhotoFlow.album(320);
        main = TestServer.launch(MainActivity.class, new Intent());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("chaodai.album");
        TestServer.reset();
    }

    @Test
    public void takePhotoWatermarkAndTagItThenEditPhotoShowsTheTag() throws Exception {
        // Set before the centre button is pressed, so the watermark choice is in place when the
        // picture is made.
        PreferenceUtils.setPrefString(main, "waterMark", "3");
        main.findViewById(R.id.toggle_btn).performClick();
        PhotoFlow.addTag(main, 40, 60, "春装");
        PhotoFlow.finishEdit(main);

        Intent next = shadowOf(main).peekNextStartedActivity();
        JSONObject tag = new JSONArray(next.getStringExtra("tag_list")).getJSONObject(0);
        assertEquals("春装", tag.getString("lname"));
        assertEquals("zl", tag.getString("lclass"));
        assertEquals("left", tag.getString("direct"));
        // The tag's x is stored as a fraction of the image width: 40 / 320 = 0.125.
        assertEquals(40 / 320.0, tag.getDouble("xaxis"), 0.01);
        assertEquals("{\"iwidth\":\"320\",\"iheight\":\"320\"}", next.getStringExtra("width_height"));

        // bt is private, so reflection reads the picture MainActivity produced.
        java.lang.reflect.Field f = MainActivity.class.getDeclaredField("bt");
        f.setAccessible(true);
        // pref 3 is the fourth entry of MainActivity's table, asset 07, drawn 6 px in from the corner
        Bitmap mark = BitmapFactory.decodeStream(main.getAssets().open("watermarker/s_wm_en_07.png"));
        // Robolectric's bitmap description records each drawing call; with a mark 100 px wide and
        // high, the expected text is "Bitmap at (214,214)", 6 px in from the bottom-right corner.
        assertTrue(shadowOf((Bitmap) f.get(main)).getDescription().contains("Bitmap at ("
                + (320 - mark.getWidth() - 6) + "," + (320 - mark.getHeight() - 6) + ")"));

        EditPhotoActivity edit = TestServer.follow(main, EditPhotoActivity.class);
        assertNotNull(TestServer.findText(edit.findViewById(R.id.ed_ph_lay), "春装"));
    }

    @Test
    public void aTagNearTheRightEdgeFacesRightShowsAtItsPointAndKeepsItWhenTapped() throws Exception {
        main.findViewById(R.id.toggle_btn).performClick();
        PhotoFlow.addTag(main, 300, 100, "右边");
        // findText returns the tag's text view; its parent's parent is the whole tag view.
        View tag = TestServer.findText(PhotoFlow.editor(main).getView(), "右边");
        View tagView = (View) tag.getParent().getParent();
        // Idling lets the tag view finish its layout so getRight is set.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the pointer sits 15 dp inside the tag's right end
        assertEquals(300 + 15, tagView.getRight());
        // A down and up at (5, 5) inside the tag is a tap, which must leave the tag's direction
        // and point unchanged.
        PhotoFlow.touch(tagView, MotionEvent.ACTION_DOWN, 5, 5);
        PhotoFlow.touch(tagView, MotionEvent.ACTION_UP, 5, 5);
        PhotoFlow.finishEdit(main);

        JSONObject saved = new JSONArray(shadowOf(main).peekNextStartedActivity()
                .getStringExtra("tag_list")).getJSONObject(0);
        assertEquals("right", saved.getString("direct"));
        // 300 / 320 = 0.9375 and 100 / 320 = 0.3125.
        assertEquals(300 / 320.0, saved.getDouble("xaxis"), 0.005);
        assertEquals(100 / 320.0, saved.getDouble("yaxis"), 0.005);
        EditPhotoActivity edit = TestServer.follow(main, EditPhotoActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View shown = (View) TestServer.findText(edit.findViewById(R.id.ed_ph_lay), "右边").getParent().getParent();
        // EditPhotoActivity must redraw the tag at the same place from the saved fraction.
        assertEquals(300 + 15, shown.getRight());
    }
}
