/*
 * Exercises the album article screen, reached by tapping the home list: its header, its goods
 * rows, the view counter a cover tap bumps, the picture preview, and the collect toggle. The
 * assertions are checked against the server itself: views reads the trending goods list and
 * collectedBy reads a user's collected albums, both through post, which sends a URL-encoded form
 * and parses the JSON reply. openAlbum1 is the shared entry point: it waits for the home list,
 * taps its third entry, follows the started article and waits until its goods rows are laid out.
 * The collect test relies on a three-second window in which a second tap is ignored, so it sleeps
 * between taps.
 */
package com.galrovik.chaodai.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** An album article and its goods, and collecting an album. */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {

    @Before
    public void setUp() {
        // No sign-in happens here; readAnAlbumAndOpenItsGoods runs signed out and the collect test
        // signs in as user 2 itself.
        TestServer.SERVER.url();
    }

    @After
    public void tearDown() throws Exception {
        TestServer.reset();
    }

    @Test
    public void readAnAlbumAndOpenItsGoods() throws Exception {
        BeautyActivity beauty = openAlbum1();
        ListView goods = (ListView) beauty.findViewById(R.id.beauty_list);
        assertNotNull(TestServer.findText(goods, "早春外套合集"));
        assertNotNull(TestServer.findText(goods, "十款早春外套"));
        // row searches only the laid-out children, so this coat row must be on screen; openAlbum1
        // has already waited for it.
        View coat = row(goods, "轻薄风衣外套");
        assertEquals("￥199.00", ((TextView) coat.findViewById(R.id.beauty_prise)).getText().toString());
        // Adapter item 2 is a different good from the coat row found above; the adapter holds
        // Album objects, not plain strings.
        assertEquals("牛仔夹克", ((com.galrovik.chaodai.base.Album) goods.getAdapter().getItem(2)).getTitle());

        // the cover opens the item on the trade stand-in and counts a view of the good on the server
        String before = views("1");
        coat.findViewById(R.id.beauty_img).performClick();
        TestServer.until("the view counted", () -> !views("1").equals(before));
        // An empty count is taken as 0, so "" must become "1" and "5" must become "6".
        assertEquals(String.valueOf(Long.parseLong(before.isEmpty() ? "0" : before) + 1), views("1"));

        // the second of two pictures opens the preview at that picture
        coat.findViewById(R.id.beauty_pt_img2).performClick();
        // The second picture opens the preview at index 1, so the indicator reads "2/2" and the
        // second URL in image_urls is the yellow picture.
        GoodsPreviewActivity preview = TestServer.follow(beauty, GoodsPreviewActivity.class);
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.preview_indicator)).getText().toString());
        assertEquals(TestServer.SERVER.url() + "public/uploads/album/gtimage/yellow.png",
                preview.getIntent().getStringArrayListExtra("image_urls").get(1));
    }

    @Test
    public void collectAndUncollectAnAlbum() throws Exception {
        TestServer.signIn("2");
        BeautyActivity beauty = openAlbum1();
        View collect = beauty.findViewById(R.id.beauty_top_collect);
        // Before collecting, the button's background is the img_amblum_coll drawable; it switches
        // to img_amblum_uncoll once collected.
        assertEquals(R.drawable.img_amblum_coll, shadowOf(collect.getBackground()).getCreatedFromResId());

        collect.performClick();
        TestServer.until("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // User 2 had nothing collected before, so the joined list is exactly the one album id.
        assertEquals("1", collectedBy("2"));
        assertEquals(R.drawable.img_amblum_uncoll, shadowOf(collect.getBackground()).getCreatedFromResId());

        // a second tap within three seconds is dropped
        collect.performClick();
        // The pause gives a request that should not be sent time to reach the server before
        // collectedBy reads it.
        Thread.sleep(300);
        TestServer.until("nothing sent", () -> true);
        assertEquals("1", collectedBy("2"));

        // Waiting just over three seconds takes the next tap outside the window, so it must be
        // accepted and uncollect.
        Thread.sleep(3000);
        collect.performClick();
        TestServer.until("uncollected", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // An empty string means the server lists no collected album for user 2.
        assertEquals("", collectedBy("2"));
        assertEquals(R.drawable.img_amblum_coll, shadowOf(collect.getBackground()).getCreatedFromResId());

        // the article opened again shows the album as collected
        Thread.sleep(3000);
        collect.performClick();
        TestServer.until("collected again", () -> "1".equals(collectedBy("2")));
        BeautyActivity again = TestServer.launch(BeautyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeautyActivity.class).putExtra("id", "1"));
        View collect2 = again.findViewById(R.id.beauty_top_collect);
        // The new screen's button may have no background until the header loads, hence the null
        // check before reading its resource id.
        TestServer.until("the header", () -> collect2.getBackground() != null
                && shadowOf(collect2.getBackground()).getCreatedFromResId() == R.drawable.img_amblum_uncoll);
    }

    private static BeautyActivity openAlbum1() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.first_listview)).getRefreshableView();
        // Waits for at least seven entries in the home list adapter before tapping the one at
        // position 2.
        TestServer.until("the home albums", () -> list.getAdapter().getCount() >= 4 + 3);
        list.performItemClick(null, 2, 0);
        BeautyActivity beauty = TestServer.follow(main, BeautyActivity.class);
        ListView goods = (ListView) beauty.findViewById(R.id.beauty_list);
        // Three adapter entries and a laid-out coat row are both needed, since the tests look rows
        // up among visible children.
        TestServer.until("the goods", () -> goods.getAdapter().getCount() == 1 + 2 && row(goods, "轻薄风衣外套") != null);
        return beauty;
    }

    /** The shown row of a list whose beauty_title is the given text. */
    static View row(ListView list, String title) {
        // Only rows currently laid out are checked; a row scrolled off screen gives null even if
        // the adapter holds it.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(R.id.beauty_title);
            if (t != null && t.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The views count the server holds for a good (by its id), read from the trending list. */
    public static String views(String id) {
        // Only the first 100 goods are read; an id beyond them, or absent, gives null.
        for (JsonElement e : post("Appalbum/cpgoods/", "page", "1", "num", "100").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("views").getAsString();
            }
        }
        return null;
    }

    /** The ids of the albums a user has collected, joined by commas. */
    static String collectedBy(String uid) {
        JsonObject o = post("Appalbum/albumcolle/", "uid", uid, "page", "1", "num", "100");
        StringBuilder b = new StringBuilder();
        // When data is not an array the result is the empty string, the same as a user with no
        // collected albums.
        if (o.get("data").isJsonArray()) {
            for (JsonElement e : (JsonArray) o.get("data")) {
                // The first id is written without a leading comma, so ids 1 and 4 give "1,4".
                b.append(b.length() == 0 ? "" : ",").append(e.getAsJsonObject().get("id").getAsString());
            }
        }
        return b.toString();
    }

    /** Posts a form to the server replacement and reads its JSON answer. */
    public static JsonObject post(String path, String... fields) {
        try {
            // Unlike post in BeautyDetailJobsTest, this one takes a path and prefixes the server's
            // index.php entry itself.
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.SERVER.url() + "index.php/" + path).openConnection();
            c.setDoOutput(true);
            StringBuilder b = new StringBuilder();
            // Fields come in name, value pairs; values are URL-encoded, names are written as
            // given, so names must already be URL-safe.
            for (int i = 0; i < fields.length; i += 2) {
                b.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            try (OutputStream o = c.getOutputStream()) {
                o.write(b.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            // Wrapped as an AssertionError so callers, including lambdas passed to
            // TestServer.until, need not declare IOException.
            throw new AssertionError(e);
        }
    }
}
