/*
 * Tests the tips-album screen reached from the home list: its header page, collecting, commenting
 * and replying, refusing a blank comment, and deleting, reporting and copying comments. setUp
 * signs in user 1, posts a comment on tips 1 as user 2 straight to the server, taps home row 4 to
 * open TipBagsActivity, and waits for that comment to appear. The helpers send a comment and wait
 * for its toast, map comment text to a list position or id, and open the long-press menu. latest()
 * reads what the server actually stored, including the "pid" that marks a reply.
 */
package com.galrovik.chaodai.first;

import static com.galrovik.chaodai.first.AlbumJobsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.base.CommentNew;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reading a tips album; commenting or replying; deleting, reporting and copying a comment. */
@RunWith(RobolectricTestRunner.class)
public class TipBagsJobsTest {
    /**
     * All three are set in setUp: the opened screen, its comment list and its comment input box.
     */
    private TipBagsActivity tips;
    private ListView comments;
    private EditText box;

    @Before
    public void setUp() {
        TestServer.SERVER.url();
        TestServer.signIn("1");
        // another user has commented on the tips album (tips id 1) before
        assertEquals("1", post("Appalbum/icomment/", "uid", "2", "tid", "1", "content", "我选小白鞋").get("status").getAsString());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.first_listview)).getRefreshableView();
        // The wait is for at least seven rows, so that row 4 exists and is filled before it is
        // tapped.
        TestServer.until("the home albums", () -> list.getAdapter().getCount() >= 4 + 3);
        // Row 4 of the home list opens the tips album.
        list.performItemClick(null, 4, 0);
        tips = TestServer.follow(main, TipBagsActivity.class);
        comments = (ListView) tips.findViewById(R.id.tip_bag_list);
        box = (EditText) tips.findViewById(R.id.tip_bag_content);
        TestServer.until("the comments", () -> TestServer.findText(comments, "我选小白鞋") != null);
    }

    @After
    public void tearDown() throws Exception {
        TestServer.reset();
    }

    @Test
    public void readCommentAndReplyOnATipsAlbum() throws Exception {
        // the header is the server's page of this album: its name, text and picture
        String header = TestServer.page(shadowOf((WebView) tips.findViewById(R.id.tip_head_webview)).getLastLoadedUrl());
        assertTrue(header, header.contains("投票：你最爱哪双鞋") && header.contains("留言说出你的选择") && header.contains("yellow.png"));
        View collect = tips.findViewById(R.id.tip_bag_collect);
        // The collect button starts with img_amblum_coll as its background and shows
        // img_amblum_uncoll once collected.
        assertEquals(R.drawable.img_amblum_coll, shadowOf(collect.getBackground()).getCreatedFromResId());
        collect.performClick();
        TestServer.until("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.img_amblum_uncoll, shadowOf(collect.getBackground()).getCreatedFromResId());
        // Album 1's collect record on the server is checked through AlbumJobsTest.collectedBy.
        assertEquals("3", AlbumJobsTest.collectedBy("1"));

        send("我也喜欢小白鞋");
        assertNotNull(TestServer.findText(comments, "我也喜欢小白鞋"));
        JsonObject mine = latest();
        assertEquals("我也喜欢小白鞋", mine.get("content").getAsString());
        // An empty "pid" marks a top-level comment, not a reply.
        assertEquals("", mine.get("pid").getAsString());

        // tapping another's comment turns the box into a reply to it
        String other = idOf("我选小白鞋");
        comments.performItemClick(null, positionOf("我选小白鞋"), 0);
        // The hint names the author of the tapped comment, showing the next send will be a reply.
        assertEquals("回复 街拍阿杰", box.getHint().toString());
        send("同意");
        // A reply stores the tapped comment's id as its "pid"; afterwards the hint goes back to
        // the plain prompt.
        assertEquals(other, latest().get("pid").getAsString());
        assertEquals("来评论一句吧", box.getHint().toString());

        // after the reply, a new comment is a comment again, not a second reply
        send("还有帆布鞋");
        assertEquals("", latest().get("pid").getAsString());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        // Asking for up to 100 comments on page 1 counts them all, for comparison after the blank
        // attempt.
        int before = post("Appalbum/getcomment/", "tid", "1", "page", "1", "num", "100").getAsJsonArray("data").size();
        box.setText("   ");
        tips.findViewById(R.id.tip_bag_commit).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        // The condition is true at once; the count that follows shows no comment was stored.
        TestServer.until("nothing sent", () -> true);
        assertEquals(before, post("Appalbum/getcomment/", "tid", "1", "page", "1", "num", "100").getAsJsonArray("data").size());
    }

    @Test
    public void deleteMyCommentReportAnothersAndCopyOne() {
        send("先说一句");
        String mine = idOf("先说一句");

        // my own comment offers delete
        longPress(positionOf("先说一句"));
        // comment_report_jb does both jobs: it reads "删除" on the user's own comment and "举报" on
        // another user's.
        Button jb = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.comment_report_jb);
        assertEquals("删除", jb.getText().toString());
        jb.performClick();
        TestServer.until("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestServer.findText(comments, "先说一句"));
        // The comment is gone from the adapter, and the loop below confirms its id is gone from
        // the server too.
        assertEquals(-1, positionOf("先说一句"));
        for (JsonElement e : post("Appalbum/getcomment/", "tid", "1", "page", "1", "num", "100").getAsJsonArray("data")) {
            assertNotEquals(mine, e.getAsJsonObject().get("id").getAsString());
        }

        // another's comment is reported, once
        report();
        TestServer.until("reported", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reporting the same comment again is refused with the already-reported toast.
        report();
        TestServer.until("reported twice", () -> "您已经举报过了".equals(ShadowToast.getTextOfLatestToast()));

        // and copied
        longPress(positionOf("我选小白鞋"));
        View copy = ShadowDialog.getLatestDialog().findViewById(R.id.comment_report_fz);
        // Copy is triggered by a touch pair, ACTION_DOWN and then ACTION_UP 50 ms later at (1,1),
        // rather than by a click.
        long t = SystemClock.uptimeMillis();
        copy.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        copy.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the comment's own text.
        assertEquals("我选小白鞋", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    private void longPress(int position) {
        // The list's long-click listener is called directly with a null view, so it has to work
        // from the position alone.
        comments.getOnItemLongClickListener().onItemLongClick(comments, null, position, 0);
    }

    /**
     * Long-presses user 2's comment, checks the button reads "举报", taps it, and picks the first
     * reason in the reasons dialog that opens.
     */
    private void report() {
        longPress(positionOf("我选小白鞋"));
        Button jb = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.comment_report_jb);
        assertEquals("举报", jb.getText().toString());
        jb.performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.reason1).performClick();
    }

    private void send(String text) {
        // Toasts are cleared first, so an earlier "评论成功" cannot satisfy the wait below.
        ShadowToast.reset();
        box.setText(text);
        tips.findViewById(R.id.tip_bag_commit).performClick();
        TestServer.until("the comment " + text, () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The newest comment the server holds on tips 1. */
    private static JsonObject latest() {
        return post("Appalbum/getcomment/", "tid", "1", "page", "1", "num", "1").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private int positionOf(String content) {
        // The search starts at position 1, so position 0 is never matched. It returns the adapter
        // position used for clicks, or -1 if no comment has that text.
        for (int i = 1; i < comments.getAdapter().getCount(); i++) {
            if (content.equals(((CommentNew) comments.getAdapter().getItem(i)).getContent())) {
                return i;
            }
        }
        return -1;
    }

    private String idOf(String content) {
        // The text must be on the list: for absent text positionOf gives -1, which is passed to
        // getItem.
        return ((CommentNew) comments.getAdapter().getItem(positionOf(content))).getId();
    }
}
