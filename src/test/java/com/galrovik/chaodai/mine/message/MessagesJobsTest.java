/*
 * Robolectric tests for the Messages tab of MainActivity and the screens it opens: likes,
 * comments, system messages with their links, a web page with a script bridge, and the newcomer
 * notice. messages() signs a user in and opens the tab. row() and openLink() find a list row by
 * its text and fire its link span the way a tap would. post() sends raw form requests to the test
 * server, and one test uses it to add a comment it deletes again afterwards. Most checks are on
 * the intents that taps start, and some of those intents are then launched to see that their page
 * loads.
 */
package com.galrovik.chaodai.mine.message;

import static com.galrovik.chaodai.TestServer.findText;
import static com.galrovik.chaodai.TestServer.follow;
import static com.galrovik.chaodai.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.community.NoticeActivity;
import com.galrovik.chaodai.first.AdPriseActivity;
import com.galrovik.chaodai.first.BeautyActivity;
import com.galrovik.chaodai.first.BeautyDetailActivity;
import com.galrovik.chaodai.found.ActiveWebActivity;
import com.galrovik.chaodai.found.RecommendListActivity;
import com.galrovik.chaodai.found.TagActivity;
import com.galrovik.chaodai.found.util.JavaScriptinterface;
import com.galrovik.chaodai.mine.MineOthersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The Messages tab and the newcomer notice, from the start. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    @Before
    public void setUp() {
        TestServer.SERVER.url();
    }

    @After
    public void tearDown() throws Exception {
        TestServer.reset();
    }

    /** MainActivity with the Messages tab shown, signed in as the user given. */
    static Activity messages(String uid) {
        // Signs in before launching, so MainActivity starts as this user.
        TestServer.signIn(uid);
        Activity main = TestServer.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.layout_news).performClick();
        // The tab counts as ready once the likes entry is shown.
        until("the messages tab", () -> main.findViewById(R.id.message_img_rl_zan).isShown());
        return main;
    }

    static String post(String path, String form) throws Exception {
        // Paths are relative to the server's index.php; the form string is written as given in
        // UTF-8, with no encoding added.
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.SERVER.url() + "index.php/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a failed request surfaces as an
        // exception rather than an error body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The row of a list under {@code screen} that shows the text. */
    static View row(View screen, String text) {
        // Waits for the text first, since the list fills asynchronously.
        until("a row with " + text, () -> findText(screen, text) != null);
        View v = findText(screen, text);
        // Climbs from the text view until its parent is the list itself, so the returned view is
        // the whole row and its buttons can be found inside it.
        while (!(v.getParent() instanceof android.widget.AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void likesOfMyPicturesOpenTheLikedPicture() {
        Activity main = messages("1");
        main.findViewById(R.id.message_img_rl_zan).performClick();
        MessageDetailActivity likes = follow(main, MessageDetailActivity.class);
        View screen = likes.getWindow().getDecorView();
        assertNotNull(findText(screen, "赞"));
        View row = row(screen, "自由的小鹿");
        assertNotNull(findText(row, "赞了你"));
        assertNotNull(findText(screen, "街拍阿杰"));

        // The liked picture's thumbnail opens BeautyDetailActivity with the picture id, here 1.
        row.findViewById(R.id.message_detail_pictrue).performClick();
        Intent next = shadowOf(likes).getNextStartedActivity();
        assertEquals(BeautyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        // The liker's avatar opens their page with uid 3, the user shown as 自由的小鹿.
        row.findViewById(R.id.message_detail_head).performClick();
        Intent who = shadowOf(likes).getNextStartedActivity();
        assertEquals(MineOthersActivity.class.getName(), who.getComponent().getClassName());
        assertEquals("3", who.getStringExtra("uid"));
    }

    @Test
    public void commentsOnMyPicturesShowWhoCommented() throws Exception {
        // User 3 comments on picture 4, and the new comment's id is read from the reply's data
        // field, quoted or not.
        Matcher id = Pattern.compile("\"data\":\"?(\\d+)").matcher(post("Appuser/icomment", "uid=3&iid=4&content=" + "好看"));
        // find must run before group(1) can be read in the finally block.
        id.find();
        try {
            Activity main = messages("1");
            main.findViewById(R.id.message_img_rl_pl).performClick();
            MessageDetailActivity comments = follow(main, MessageDetailActivity.class);
            View row = row(comments.getWindow().getDecorView(), "自由的小鹿");
            assertNotNull(findText(row, "评论了你"));
            row.findViewById(R.id.message_detail_pictrue).performClick();
            assertEquals("4", shadowOf(comments).getNextStartedActivity().getStringExtra("id"));
        } finally {
            // The comment is deleted even if the test fails, so the server's comments stay as they
            // were for other tests.
            post("Appuser/delcomment", "uid=3&cid=" + id.group(1));
        }
    }

    /** Taps the "点击查看更多>>" link of a system message row, as LinkMovementMethod does. */
    static Intent openLink(Activity screen, String message) {
        TextView text = (TextView) row(screen.getWindow().getDecorView(), message).findViewById(R.id.system_detail_pl);
        // Exactly one clickable span is expected, the 点击查看更多>> link.
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // Calling onClick directly stands in for LinkMovementMethod, which needs a real touch on
        // the span.
        spans[0].onClick(text);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void systemMessagesLeadToTheirPages() {
        // User 2's system messages carry one link of each kind tested below.
        Activity main = messages("2");
        main.findViewById(R.id.message_img_rl_xtxx).performClick();
        SystemMessageActivity system = follow(main, SystemMessageActivity.class);

        Intent selection = openLink(system, "欢迎来到潮代");
        assertEquals(RecommendListActivity.class.getName(), selection.getComponent().getClassName());
        // The selection intent is also launched, to check the page loads its content from it.
        Activity pictures = TestServer.launch(RecommendListActivity.class, selection);
        until("the selection page", () -> findText(pictures.getWindow().getDecorView(), "春日出游") != null);

        Intent label = openLink(system, "你关注的标签");
        assertEquals(TagActivity.class.getName(), label.getComponent().getClassName());
        Activity tag = TestServer.launch(TagActivity.class, label);
        until("the label page", () -> findText(tag.getWindow().getDecorView(), "穿搭") != null);

        Intent album = openLink(system, "早春外套合集上线");
        assertEquals(BeautyActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("1", album.getStringExtra("id"));
        Activity albumPage = TestServer.launch(BeautyActivity.class, album);
        until("the album page", () -> findText(albumPage.getWindow().getDecorView(), "早春外套") != null);
        Intent campaign = openLink(system, "新品口红免费试用");
        assertEquals(AdPriseActivity.class.getName(), campaign.getComponent().getClassName());
        // The campaign link passes its id as 12; that screen is not launched.
        assertEquals("12", campaign.getStringExtra("id"));
    }

    @Test
    public void webMessageOpensThePageWhoseScriptOpensALabel() throws Exception {
        Activity main = messages("2");
        main.findViewById(R.id.message_img_rl_xtxx).performClick();
        SystemMessageActivity system = follow(main, SystemMessageActivity.class);
        Intent page = openLink(system, "逛逛潮品");
        assertEquals(ActiveWebActivity.class.getName(), page.getComponent().getClassName());
        ActiveWebActivity web = TestServer.launch(ActiveWebActivity.class, page);
        WebView view = (WebView) web.findViewById(R.id.active_detail_webview);
        // The page loads from the test server's taobao/h5 path.
        assertEquals(TestServer.SERVER.url() + "taobao/h5", shadowOf(view).getLastLoadedUrl());
        assertNotNull(findText(web.getWindow().getDecorView(), "消息"));

        ((JavaScriptinterface) shadowOf(view).getJavascriptInterface("android")).showToast("label", "2");
        Intent label = shadowOf(web).getNextStartedActivity();
        assertEquals(TagActivity.class.getName(), label.getComponent().getClassName());
        assertEquals("2", label.getStringExtra("lab_id"));
    }

    @Test
    public void newcomerNoticeOpensFromTheMessagesTab() {
        Activity main = messages("2");
        ((View) findText(main.getWindow().getDecorView(), "新人须知").getParent()).performClick();
        NoticeActivity screen = follow(main, NoticeActivity.class);
        assertNotNull(findText(screen.getWindow().getDecorView(), "请遵守社区规范"));
    }
}
