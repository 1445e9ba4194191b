/*
 * Robolectric tests that publish posts end to end and then check the server's stored data through
 * direct HTTP form posts. compose follows the centre button through the editor into
 * SendPictrueActivity. Helpers choose a category, add photos through the grid's "+" cell, add text
 * tags through AddTagActivity and publish, waiting for the success toast. Tests also cover the
 * Mine tab reloading after a post, deleting tags and photos, and a post started from a label page.
 * PhotoPreviewActivity and SendPictrueActivity keep static state, which tearDown clears along with
 * the album property and the server.
 */
package com.galrovik.chaodai.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.found.TagActivity;
import com.galrovik.chaodai.mine.adapter.MinePictrueAdapter;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A post of photos, text, text tags and a category is published and shows in the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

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
        // what SendPictrueActivity.onDestroy clears; its screens are finished but not destroyed here
        PhotoPreviewActivity.bitmap.clear();
        PhotoPreviewActivity.jsonList.clear();
        SendPictrueActivity.ttnum = 0;
        System.clearProperty("chaodai.album");
        TestServer.reset();
    }

    /** The server's pictures of a user, newest first, as get_user_image answers. */
    static JSONArray picturesOf(String uid) throws Exception {
        // Asks for page 1 with up to 50 pictures, so the counts the tests compare are not cut off
        // by a smaller page.
        return post("index.php/Appuser/get_user_image/", "uid=" + uid + "&page=1&num=50");
    }

    /** The "data" array the server answers to a form post (empty when there is none). */
    static JSONArray post(String path, String form) throws Exception {
        // A form POST done apart from the app, so a check does not depend on the screens under
        // test.
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.SERVER.url() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // An answer with no "data" array, for example an empty result, gives an empty array
            // instead of an exception.
            return answer.optJSONArray("data") == null ? new JSONArray() : answer.getJSONArray("data");
        }
    }

    /** From the album through the editor to the post screen (the first photo, no tags). */
    static SendPictrueActivity compose(MainActivity main) {
        main.findViewById(R.id.toggle_btn).performClick();
        PhotoFlow.finishEdit(main);
        EditPhotoActivity edit = TestServer.follow(main, EditPhotoActivity.class);
        edit.findViewById(R.id.choose_select_next).performClick();
        SendPictrueActivity send = TestServer.follow(edit, SendPictrueActivity.class);
        // the text box holds the focus, as when the window gets it (Robolectric gives it no focus)
        shadowOf(send).setCurrentFocus(send.findViewById(R.id.send_edit));
        return send;
    }

    static GridView categories(SendPictrueActivity send) {
        GridView classes = (GridView) send.findViewById(R.id.send_pictrue_classid);
        // The categories arrive from the server after the screen opens, so the grid's adapter is
        // set asynchronously.
        TestServer.until("the categories", () -> classes.getAdapter() != null);
        return classes;
    }

    static void tapCategory(GridView classes, int position) {
        classes.performItemClick(null, position, 0);
        // Idling runs the UI updates the click posts, such as the selection change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a photo through the grid's add cell, the album and TwoEditPhotoActivity's "完成". */
    static void addPhoto(SendPictrueActivity send) {
        GridView grid = (GridView) send.findViewById(R.id.send_gridview);
        // External storage is set to mounted before the "+" cell is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The last grid cell is the "+" cell.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        PhotoFlow.finishEdit(send);
        ShadowActivity.IntentForResult asked = shadowOf(send).getNextStartedActivityForResult();
        // TwoEditPhotoActivity is launched with the requested intent, and its done result is
        // returned to SendPictrueActivity below.
        TwoEditPhotoActivity two = TestServer.launch(TwoEditPhotoActivity.class, asked.intent);
        two.findViewById(R.id.choose_select_next).performClick();
        shadowOf(send).receiveResult(asked.intent, shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
    }

    static void addTextTag(SendPictrueActivity send, String name) {
        send.findViewById(R.id.send_tag2).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(send).getNextStartedActivityForResult();
        AddTagActivity add = TestServer.launch(AddTagActivity.class, asked.intent);
        ((EditText) add.findViewById(R.id.add_tag_ed)).setText(name);
        add.findViewById(R.id.add_tag_commit).performClick();
        shadowOf(send).receiveResult(asked.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    /** The rows of the Mine tab's picture list. */
    static int minePictures(MainActivity main) {
        ListView shown = null;
        // Several lists can carry this id, so the last shown one backed by a MinePictrueAdapter is
        // used.
        for (ListView l : listsWithId(main.getWindow().getDecorView(), R.id.id_stickynavlayout_innerscrollview)) {
            if (l.isShown() && l.getAdapter() instanceof MinePictrueAdapter) {
                shown = l;
            }
        }
        // Gives -1 when no such list is shown, which no expected count matches, so the callers'
        // waits simply keep polling.
        return shown == null || shown.getAdapter() == null ? -1 : shown.getAdapter().getCount();
    }

    /**
     * Collects every ListView with the id, depth-first, in view-tree order.
     */
    private static java.util.List<ListView> listsWithId(View v, int id) {
        java.util.List<ListView> out = new java.util.ArrayList<ListView>();
        if (v.getId() == id && v instanceof ListView) {
            out.add((ListView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(listsWithId(((android.view.ViewGroup) v).getChildAt(i), id));
            }
        }
        return out;
    }

    static void publish(SendPictrueActivity send) {
        send.findViewById(R.id.send_content).performClick();
        // Publishing is done once the app shows its upload success toast.
        TestServer.until("the publish", () -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPostOfTwoPhotosWithTextTagAndCategoryIsOnTheServerAndInTheMineTab() throws Exception {
        int before = picturesOf("1").length();
        // The Mine tab is opened first, so its list exists and can be reloaded by the publish.
        main.findViewById(R.id.layout_me).performClick();
        SendPictrueActivity send = compose(main);
        GridView classes = categories(send);
        tapCategory(classes, 1);
        // Choosing category 1 changes the share button's background to img_sendwx1.
        assertEquals(R.drawable.img_sendwx1,
                shadowOf(send.findViewById(R.id.send_wechat).getBackground()).getCreatedFromResId());
        addPhoto(send);
        // each photo cell (and the "+" cell) is 94dp wide
        GridView photos = (GridView) send.findViewById(R.id.send_gridview);
        // 94 dp in pixels, within 1 px of rounding.
        assertEquals(Math.round(94 * send.getResources().getDisplayMetrics().density), photos.getColumnWidth(), 1);
        // and the row is wide enough to show both photos and the "+" cell
        shadowOf(Looper.getMainLooper()).idle();
        // Two photos plus the "+" cell give three children.
        assertEquals(3, photos.getChildCount());
        assertTrue(photos.getChildAt(2).getRight() <= photos.getWidth());
        ((EditText) send.findViewById(R.id.send_edit)).setText("周末穿搭");
        addTextTag(send, "通勤");
        send.findViewById(R.id.send_wechat).performClick();
        publish(send);
        assertTrue(send.isFinishing());
        // and it is shared to WeChat Moments
        com.umeng.socialize.media.BaseShareContent moments =
                (com.umeng.socialize.media.BaseShareContent) send.mController.shareMedia;
        assertEquals(send.getString(R.string.share_net), moments.targetUrl);
        assertTrue(moments.targetUrl, moments.targetUrl.startsWith("http://"));

        // Each poll refetches the user's pictures; the post counts as stored once the count has
        // grown by one and the newest entry has a second image path. Fetch or parse errors count
        // as not yet.
        TestServer.until("the second photo on the server", () -> {
            try {
                JSONArray now = picturesOf("1");
                return now.length() == before + 1 && !now.getJSONObject(0).optString("path2").isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        JSONObject post = picturesOf("1").getJSONObject(0);
        assertEquals("周末穿搭", post.getString("content"));
        assertEquals(2, post.getInt("imgnum"));
        assertEquals("通勤", post.getJSONArray("labels").getJSONObject(0).getString("lname"));
        TextView chosen = (TextView) classes.getChildAt(1).findViewById(R.id.tv_demodel);
        assertNotNull(chosen);

        // the publish-done broadcast reloads the Mine tab, which now lists the new picture
        assertTrue(before < 10);
        TestServer.until("the new picture in the Mine tab", () -> minePictures(main) == before + 1);
    }

    @Test
    public void thePostNeedsACategoryTappingItAgainDeselectsAndBackAsksFirst() throws Exception {
        SendPictrueActivity send = compose(main);
        GridView classes = categories(send);
        send.findViewById(R.id.send_content).performClick();
        assertEquals("请选择图片类别", ShadowToast.getTextOfLatestToast());
        // Tapping the same category twice leaves none chosen, so publishing is refused again.
        tapCategory(classes, 0);
        tapCategory(classes, 0);
        send.findViewById(R.id.send_content).performClick();
        assertEquals("请选择图片类别", ShadowToast.getTextOfLatestToast());

        // A full back key press, down then up, must open the exit confirmation instead of
        // finishing the screen.
        send.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        send.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(send.isFinishing());
        assertNotNull(TestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定退出编辑"));
    }

    @Test
    public void aDeletedTextTagIsNotSent() throws Exception {
        SendPictrueActivity send = compose(main);
        tapCategory(categories(send), 0);
        addTextTag(send, "旧标签");
        // Tapping a tag's text opens a confirm dialog, and its positive button deletes the tag.
        TestServer.findText(send.findViewById(R.id.send_pictrue_scroll), "旧标签").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        addTextTag(send, "新标签");
        assertNull(TestServer.findText(send.findViewById(R.id.send_pictrue_scroll), "旧标签"));
        publish(send);
        JSONArray labels = picturesOf("1").getJSONObject(0).getJSONArray("labels");
        // Only the tag added after the deletion reaches the server.
        assertEquals(1, labels.length());
        assertEquals("新标签", labels.getJSONObject(0).getString("lname"));
    }

    private static void deletePhoto(SendPictrueActivity send, int position) {
        GridView grid = (GridView) send.findViewById(R.id.send_gridview);
        // Idling first makes the grid lay out its cells, and idling after applies the deletion's
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(position).findViewById(R.id.item_grida_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDeletedPhotoTakesItsTagsAndItsLinkWithIt() throws Exception {
        String item = TestServer.SERVER.url() + "taobao/item.htm?id=1";
        // SendPictrueActivity is launched directly with the extras the editor would send, with one
        // tag "甲" and one link for the starting photo.
        Intent intent = new Intent(main, SendPictrueActivity.class)
                .putExtra("path", PhotoFlow.album(320).getPath())
                .putExtra("tagInfoList", "[{\"lname\":\"甲\",\"lclass\":\"zl\",\"direct\":\"left\",\"xaxis\":0.5,\"yaxis\":0.5}]")
                .putExtra("taoneturl", "{\"lurl\":\"" + item + "\",\"gname\":\"外套\",\"iurl\":\"\",\"gclass\":\"taobao\",\"price\":\"99\"}")
                .putExtra("width_height", "{\"iwidth\":\"320\",\"iheight\":\"320\"}")
                .putExtra("tag_name", "");
        SendPictrueActivity send = TestServer.launch(SendPictrueActivity.class, intent);
        shadowOf(send).setCurrentFocus(send.findViewById(R.id.send_edit));
        tapCategory(categories(send), 0);
        // With the starting photo, these two adds make three photos.
        addPhoto(send);
        addPhoto(send);

        // deleting the second photo leaves the first one's tag in the preview
        deletePhoto(send, 1);
        GridView grid = (GridView) send.findViewById(R.id.send_gridview);
        // The first cell's own view is passed so the click opens that photo's preview.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        PhotoPreviewActivity preview = TestServer.follow(send, PhotoPreviewActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(TestServer.findText(preview.getWindow().getDecorView(), "甲"));

        // deleting the first photo drops its link from the post
        deletePhoto(send, 0);
        // Three photos minus two deleted leaves one, and no link, since the link belonged to the
        // deleted first photo.
        publish(send);
        JSONObject post = picturesOf("1").getJSONObject(0);
        assertEquals(1, post.getInt("imgnum"));
        assertTrue(post.optJSONArray("lurl") == null || post.getJSONArray("lurl").length() == 0);
    }

    @Test
    public void aPostFromALabelPageCarriesTheLabelAndThePageReloadsWithIt() throws Exception {
        TagActivity label = TestServer.launch(TagActivity.class,
                new Intent(main, TagActivity.class).putExtra("lab_id", "1"));
        TextView title = (TextView) label.findViewById(R.id.tag_top_text);
        TestServer.until("the label page", () -> title.getText().length() > 0);
        com.galrovik.chaodai.widget.refresh.XListView grid =
                (com.galrovik.chaodai.widget.refresh.XListView) label.findViewById(R.id.tag_gridview);
        // The label page's expected picture count comes from the server's list for label 1 and
        // user 1.
        int shown = post("index.php/Appfound/labhotthree/", "lid=1&uid=1&page=1&num=50").length();
        assertTrue(shown < 10);
        TestServer.until("the label's pictures", () -> grid.getAdapter().getCount() == shown);
        int before = picturesOf("1").length();

        label.findViewById(R.id.tag_takephoto).performClick();
        PhotoFlow.finishEdit(label);
        ShadowActivity.IntentForResult asked = shadowOf(label).getNextStartedActivityForResult();
        EditPhotoActivity edit = TestServer.launch(EditPhotoActivity.class, asked.intent);
        edit.findViewById(R.id.choose_select_next).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        // the post's result goes back to the label page
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        SendPictrueActivity send = TestServer.launch(SendPictrueActivity.class, next);
        shadowOf(send).setCurrentFocus(send.findViewById(R.id.send_edit));
        // The label's title is pre-filled as a tag; tapping it must not offer deletion.
        View fixed = TestServer.findText(send.findViewById(R.id.send_pictrue_scroll), title.getText().toString());
        fixed.performClick();
        // Passes when no dialog is open or the open one lacks the delete prompt.
        assertNull(ShadowDialog.getLatestDialog() == null ? null : TestServer.findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "要删除此标签吗"));
        tapCategory(categories(send), 0);
        publish(send);
        assertEquals(before + 1, picturesOf("1").length());
        assertEquals(title.getText().toString(),
                picturesOf("1").getJSONObject(0).getJSONArray("labels").getJSONObject(0).getString("lname"));

        // The result forwarded from the post screen goes to the label page's onActivityResult,
        // which must reload and show one more picture.
        shadowOf(label).receiveResult(asked.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        TestServer.until("the label page with the new picture", () -> grid.getAdapter().getCount() == shown + 1);
    }
}
