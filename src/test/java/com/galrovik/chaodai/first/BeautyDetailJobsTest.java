/*
 * Covers the picture detail screen opened from the Discover feed: its author, like count, text and
 * image tags, linked goods, likers grid, comment list and the dialogs behind long-press and the
 * top-right button. openFromDiscover and openRow sign in, scroll the feed until a row shows the
 * given text, tap that row's picture, follow the started detail and wait for the author name. Each
 * state change is checked on the server through post, with detailOf, likers and comments reading
 * the answers. Tests that add likes, follows, comments, blacklist entries or pictures undo what
 * they can afterwards, often by posting the same toggling request a second time.
 */
package com.galrovik.chaodai.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.trade.TradeService;
import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.camera.tagview.TagView;
import com.galrovik.chaodai.found.AddContentActivity;
import com.galrovik.chaodai.found.TagActivity;
import com.galrovik.chaodai.mine.MineOthersActivity;
import com.galrovik.chaodai.util.customer.UrlPath;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BeautyDetailJobsTest {

    @Before
    public void setUp() {
        // The returned URL is discarded; the call is made only for its effect on TestServer.
        TestServer.SERVER.url();
    }

    @After
    public void tearDown() throws Exception {
        TestServer.reset();
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    public void opensTheDetailWithTagsGoodsLikersAndComments() throws Exception {
        BeautyDetailActivity detail = openFromDiscover("3", "春日第一套穿搭");
        assertEquals("潮代小编", text(detail, R.id.beauty_detail_username));
        assertEquals("2", text(detail, R.id.beauty_detail_good));
        // The detail shows two text tags in its scroll strip and two tags laid over the image.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.beauty_detail_scroll)).getChildCount());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.beauty_detail_tag_layout)).getChildCount());
        assertTrue(detail.findViewById(R.id.beauty_detail_lay).isShown());
        // firstGood reads the linked goods of picture 1, fetched with an empty uid, and the detail
        // must show the first one's name.
        assertEquals(firstGood("1").getString("gname"), text(detail, R.id.beauty_detail_text));
        // The likers grid fills after the rest of the detail, so it is polled rather than asserted
        // directly.
        TestServer.until("the likers", () -> gridCount(detail) == 2);
    }

    @Test
    public void showsThePicturesFullScreenWithTagsAndDownloadsOne() {
        BeautyDetailActivity detail = openFromDiscover("3", "三里屯街头随手拍");
        detail.findViewById(R.id.beauty_two_img1).performClick();
        PreviewPictrueActivity preview = TestServer.follow(detail, PreviewPictrueActivity.class);
        // The first of the picture's two images opens the preview at "1/2".
        assertEquals("1/2", text(preview, R.id.preview_indicator));
        TestServer.until("the tag on the picture", () -> TestServer.findText(preview.getWindow().getDecorView(), "街拍") != null);
        preview.findViewById(R.id.preview_download).performClick();
        TestServer.until("the saved toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到"));
        // The file path is whatever follows the toast's fixed prefix.
        String path = ShadowToast.getTextOfLatestToast().substring("图片已保存到".length());
        assertTrue(path, new java.io.File(path).length() > 0);
        android.graphics.Bitmap saved = android.graphics.BitmapFactory.decodeFile(path);
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // In an ARGB pixel the low byte is blue and bits 16 to 23 are red; 0xff2040c0 passes with
        // blue 0xc0 above 0xa0 and red 0x20 below 0x80.
        assertTrue("the picture on screen is the blue one: " + Integer.toHexString(pixel), (pixel & 0xff) > 0xa0 && (pixel >> 16 & 0xff) < 0x80);
    }

    @Test
    public void likesAndUnlikesAPicture() throws Exception {
        BeautyDetailActivity detail = openFromDiscover("3", "三里屯街头随手拍");
        // With no likes the count view shows the word 赞 instead of a number.
        assertEquals("赞", text(detail, R.id.beauty_detail_good));
        detail.findViewById(R.id.beauty_detail_zanlay).performClick();
        // The count changes on screen straight after the tap, before the server has answered.
        assertEquals("1", text(detail, R.id.beauty_detail_good));
        // Likers of picture 2 are read back as raw JSON text and searched for user 3's uid.
        TestServer.until("the like on the server", () -> likers("2").contains("\"uid\":\"3\""));
        assertEquals(1, gridCount(detail));
        Thread.sleep(600);
        detail.findViewById(R.id.beauty_detail_zanlay).performClick();
        assertEquals("赞", text(detail, R.id.beauty_detail_good));
        TestServer.until("the unlike on the server", () -> !likers("2").contains("\"uid\":\"3\""));
    }

    @Test
    public void listsEveryoneWhoLikedAPictureAndOpensTheirProfile() {
        BeautyDetailActivity detail = openFromDiscover("3", "春日第一套穿搭");
        TestServer.until("the likers", () -> gridCount(detail) == 2);
        ViewGroup grid = (ViewGroup) detail.findViewById(R.id.beaty_detail_zan_gridview);
        ((AdapterView<?>) grid).performItemClick(grid.getChildAt(0), 0, 0);
        ZanListActivity likers = TestServer.follow(detail, ZanListActivity.class);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) likers.findViewById(R.id.zan_head_list))
                .getRefreshableView();
        // The adapter count includes header and footer views, so two likers means two plus those.
        TestServer.until("two likers", () -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        MineOthersActivity other = TestServer.follow(likers, MineOthersActivity.class);
        // Either liker's row may come first, so uid 2 and uid 3 are both accepted.
        assertTrue(other.getIntent().getStringExtra("uid").matches("[23]"));
    }

    @Test
    public void commentsAndRepliesToAComment() throws Exception {
        BeautyDetailActivity detail = openFromDiscover("3", "三里屯街头随手拍");
        detail.findViewById(R.id.beauty_detail_pl).performClick();
        AddContentActivity add = TestServer.follow(detail, AddContentActivity.class);
        ((TextView) add.findViewById(R.id.add_content_edit)).setText("  很好看  ");
        add.findViewById(R.id.add_content_submit).performClick();
        TestServer.until("the comment sent", add::isFinishing);
        // Robolectric does not deliver a finished activity's result by itself, so it is handed to
        // the detail before the comment count is read.
        returnResult(detail, add);
        assertEquals("共1条评论", text(detail, R.id.beauty_pl));
        ListView list = (ListView) detail.findViewById(R.id.b_detail_list);
        // scrollTo returns the text view; row climbs from it to the list's direct child so its
        // position can be taken.
        View row = row(list, scrollTo(list, "很好看"));
        assertTrue(comments("2").contains("很好看"));

        list.performItemClick(row, list.getPositionForView(row), 0);
        AddContentActivity reply = TestServer.follow(detail, AddContentActivity.class);
        // Tapping an existing comment opens the same editor, now hinted with 回复： for a reply.
        assertTrue(((TextView) reply.findViewById(R.id.add_content_edit)).getHint().toString().startsWith("回复："));
        ((TextView) reply.findViewById(R.id.add_content_edit)).setText("谢谢");
        reply.findViewById(R.id.add_content_submit).performClick();
        TestServer.until("the reply sent", reply::isFinishing);
        returnResult(detail, reply);
        assertEquals("共2条评论", text(detail, R.id.beauty_pl));
        assertTrue(comments("2").contains("谢谢"));
        // Each comment still on picture 2 is deleted as user 3, so a later run that counts
        // comments there starts from none.
        for (String cid : commentIds("2")) {
            post(UrlPath.deleteFirstcomm, "uid", "3", "cid", cid);
        }
    }

    @Test
    public void deletesMyCommentReportsAnothersAndCopiesOne() throws Exception {
        // Comments are seeded straight on the server: uid is the writer, uid1 and iid give picture
        // 2's owner and id, and the new comment's id comes back in data.
        String mine = new JSONObject(post(UrlPath.pinglunPost, "uid", "3", "uid1", "2", "iid", "2", "content", "我的评论")).getString("data");
        String theirs = new JSONObject(post(UrlPath.pinglunPost, "uid", "1", "uid1", "2", "iid", "2", "content", "别人的评论")).getString("data");
        BeautyDetailActivity detail = openFromDiscover("3", "三里屯街头随手拍");
        ListView list = (ListView) detail.findViewById(R.id.b_detail_list);
        scrollTo(list, "我的评论");

        // A long press on another user's comment offers 举报 in the comment_report_jb slot; on one's
        // own comment the same slot reads 删除.
        Dialog menu = longPress(list, "别人的评论");
        assertEquals("举报", ((TextView) menu.findViewById(R.id.comment_report_jb)).getText().toString());
        menu.findViewById(R.id.comment_report_jb).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reason3).performClick();
        TestServer.until("the report", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        menu = longPress(list, "别人的评论");
        View copy = menu.findViewById(R.id.comment_report_fz);
        // Copy is triggered by a raw down then up touch pair rather than by performClick.
        copy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        copy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("别人的评论", clip.getPrimaryClip().getItemAt(0).getText().toString());

        menu = longPress(list, "我的评论");
        assertEquals("删除", ((TextView) menu.findViewById(R.id.comment_report_jb)).getText().toString());
        menu.findViewById(R.id.comment_report_jb).performClick();
        TestServer.until("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The deleted row must be gone from the list on screen as well as from the server.
        assertEquals(null, TestServer.findText(list, "我的评论"));
        assertFalse(comments("2").contains("我的评论"));
        // Only the other user's comment is left to remove; the own comment was deleted through the
        // menu above.
        post(UrlPath.deleteFirstcomm, "uid", "1", "cid", theirs);
    }

    @Test
    public void followsAndUnfollowsTheAuthor() throws Exception {
        BeautyDetailActivity detail = openFromDiscover("3", "三里屯街头随手拍");
        // In this picture's detail for user 3, gz reads "3" before the follow and "2" after it, as
        // the waits below expect.
        assertEquals("3", detailOf("3", "2").getString("gz"));
        detail.findViewById(R.id.beauty_detail_tugz).performClick();
        TestServer.until("the follow on the server", () -> "2".equals(detailOf("3", "2").optString("gz")));
        Thread.sleep(600);
        detail.findViewById(R.id.beauty_detail_tugz).performClick();
        TestServer.until("the unfollow on the server", () -> "3".equals(detailOf("3", "2").optString("gz")));
    }

    @Test
    public void reportsAPicture() throws Exception {
        // The picture is published by user 2 and viewed by user 3, so the menu offers a report,
        // not a delete.
        String lid = publish("2", "要被举报的图");
        BeautyDetailActivity detail = openFromDiscover("3", "要被举报的图");
        detail.findViewById(R.id.top_right2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_this).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reason1).performClick();
        TestServer.until("the report", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.top_right2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_this).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reason7).performClick();
        // A second report on the same picture is refused with its own toast.
        TestServer.until("the second report", () -> "您已经举报过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletesMyPictureAndTheMineTabHearsOfIt() throws Exception {
        String lid = publish("3", "要删除的图");
        // The picture is published by user 3 and viewed by user 3, so the top-right menu's
        // report_this slot reads 删除.
        TestServer.signIn("3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_me).performClick();
        // Mine must list the picture first, so the later check shows it is removed rather than
        // never loaded.
        TestServer.until("my picture on Mine", () -> minePictures(main).contains(lid));
        main.findViewById(R.id.layout_chat).performClick();
        BeautyDetailActivity detail = openRow(main, "要删除的图");
        detail.findViewById(R.id.top_right2).performClick();
        TextView delete = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.report_this);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        TestServer.until("the deletion", detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The finished detail leaves result code 2020 for the screen that opened it.
        assertEquals(2020, shadowOf(detail).getResultCode());
        // After the deletion the server's detail request answers with status "0".
        assertEquals("0", new JSONObject(post(UrlPath.pic_detail, "uid", "3", "lid", lid)).getString("status"));
        main.findViewById(R.id.layout_me).performClick();
        // An empty list is not accepted, so the check waits for Mine to reload instead of passing
        // on a blank list.
        TestServer.until("Mine reloaded without the picture", () -> !minePictures(main).isEmpty() && !minePictures(main).contains(lid));
    }

    @Test
    public void opensALinkedGood() throws Exception {
        BeautyDetailActivity detail = openFromDiscover("3", "春日第一套穿搭");
        // Cleared first so the assertion sees only the item this tap showed.
        TradeService.lastShown = null;
        detail.findViewById(R.id.beauty_detail_lay).performClick();
        assertEquals(firstGood("1").getString("url_id"), TradeService.lastShown.itemId);
    }

    @Test
    public void opensALabelPageFromATextTagAndAnImageTag() {
        BeautyDetailActivity detail = openFromDiscover("3", "春日第一套穿搭");
        ViewGroup textTags = (ViewGroup) detail.findViewById(R.id.beauty_detail_scroll);
        textTags.getChildAt(0).performClick();
        Intent label = shadowOf(detail).getNextStartedActivity();
        assertEquals(TagActivity.class.getName(), label.getComponent().getClassName());
        assertEquals("1", label.getStringExtra("lab_id"));
        ViewGroup imageTags = (ViewGroup) detail.findViewById(R.id.beauty_detail_tag_layout);
        // findText returns the text inside the tag; tagView climbs to the TagView that takes the
        // click, and the price tag starts nothing.
        tagView(TestServer.findText(imageTags, "¥199")).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        tagView(TestServer.findText(imageTags, "穿搭")).performClick();
        label = shadowOf(detail).getNextStartedActivity();
        assertEquals(TagActivity.class.getName(), label.getComponent().getClassName());
        assertEquals("1", label.getStringExtra("lab_id"));
    }

    // ---------------------------------------------------------------- the rules they rest on

    @Test
    public void likeWaitsForTheDetailAndAGonePictureSaysSo() throws Exception {
        // Published by user 2 and then deleted on the server after its feed row is shown, so the
        // detail opens on a picture that no longer exists.
        String lid = publish("2", "马上就删的图");
        TestServer.signIn("3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_chat).performClick();
        View row = scrollTo((ListView) main.findViewById(R.id.find_list).findViewById(android.R.id.list), "马上就删的图");
        post(UrlPath.deletePictrue, "uid", "2", "lid", lid);
        // The found view is the content text; parents are climbed until one holds the row's
        // picture.
        while (row.findViewById(R.id.find_img) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.find_img).performClick();
        BeautyDetailActivity detail = TestServer.follow(main, BeautyDetailActivity.class);
        TestServer.until("the gone toast", () -> "图片信息不存在了".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.beauty_detail_zanlay).performClick();
        // With no picture loaded the like tap changes nothing and the count still reads 赞.
        assertEquals("赞", text(detail, R.id.beauty_detail_good));

        // Without any extras the detail has no picture to load and shows a different toast.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), BeautyDetailActivity.class);
        TestServer.launch(BeautyDetailActivity.class, none);
        assertEquals("图片已经不存在了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedRowsToggleLikeAndFollowAndARecycledRowShowsItsOwnFollowState() throws Exception {
        TestServer.signIn("3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_chat).performClick();
        ListView feed = (ListView) main.findViewById(R.id.find_list).findViewById(android.R.id.list);
        View row = scrollTo(feed, "三里屯街头随手拍");
        while (row.findViewById(R.id.find_a_zanlay) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.find_a_zanlay).performClick();
        assertEquals("1", ((TextView) row.findViewById(R.id.find_good)).getText().toString());
        row.findViewById(R.id.tugz).performClick();
        // dz and gz for picture 2, read as user 3, both read "2" once the like and the follow have
        // reached the server.
        TestServer.until("the like and the follow", () -> "2".equals(detailOf("3", "2").optString("dz")) && "2".equals(detailOf("3", "2").optString("gz")));
        // a second tap within the 3 s window changes neither the row nor the server
        row.findViewById(R.id.find_a_zanlay).performClick();
        assertEquals("1", ((TextView) row.findViewById(R.id.find_good)).getText().toString());
        assertEquals("2", detailOf("3", "2").optString("dz"));
        // Posting the same like and follow requests once more puts the server back as it was
        // before the test.
        post(UrlPath.dianzan, "uid", "3", "user_id", "2", "image_id", "2");
        post(UrlPath.guanzhu, "user_id", "3", "attention_id", "2");

        View findTab = main.findViewById(R.id.find_list);
        // Parents are climbed from the feed until one holds the first_title2 switch that opens the
        // follows list.
        while (findTab.findViewById(R.id.first_title2) == null) {
            findTab = (View) findTab.getParent();
        }
        findTab.findViewById(R.id.first_title2).performClick();
        FirstAttentionActivity follows = TestServer.follow(main, FirstAttentionActivity.class);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) follows.findViewById(R.id.id_stickynavlayout_innerscrollview))
                .getRefreshableView();
        // Accepts either two laid-out rows or an adapter holding two items beyond headers and
        // footers.
        TestServer.until("two rows", () -> list.getChildCount() - list.getHeaderViewsCount() >= 2 || list.getAdapter().getCount() >= 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        int first = list.getHeaderViewsCount();
        // Child views are indexed from the first visible position, not from the adapter's
        // position.
        View unfollowed = list.getChildAt(first - list.getFirstVisiblePosition());
        String author = ((com.galrovik.chaodai.base.Picture) list.getAdapter().getItem(first)).getUid();
        try {
            unfollowed.findViewById(R.id.attent_pictrue_a_tugz).performClick();
            // Waits for picture 1's gz to read "3" for user 3, but passes at once when the first
            // row's author is not user 1.
            TestServer.until("the unfollow", () -> "3".equals(detailOf("3", "1").optString("gz")) || !"1".equals(author));
            android.widget.ListAdapter adapter = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            // Row 1's view is built first and then passed as convertView for row 0, so the rebound
            // row must show row 0's own unfollowed button.
            View other = adapter.getView(1, null, list);
            View rebound = adapter.getView(0, other, list);
            assertEquals(follows.getDrawable(R.drawable.concerns_s).getConstantState(),
                    rebound.findViewById(R.id.attent_pictrue_a_tugz).getBackground().getConstantState());
        } finally {
            // Follows the author again only if the unfollow actually reached the server.
            if ("3".equals(detailOf("3", "1").optString("gz"))) {
                post(UrlPath.guanzhu, "user_id", "3", "attention_id", author);
            }
        }
    }

    @Test
    public void theNextCommentPageIsAskedForOnceWhileItIsOnItsWay() throws Exception {
        // Eleven comments make one page of ten plus a second page of one.
        for (int i = 1; i <= 11; i++) {
            post(UrlPath.pinglunPost, "uid", "1", "uid1", "2", "iid", "2", "content", "第" + i + "条评论");
        }
        BeautyDetailActivity detail = openFromDiscover("3", "三里屯街头随手拍");
        ListView list = (ListView) detail.findViewById(R.id.b_detail_list);
        TestServer.until("the first comment page", () -> commentRows(list) == 10);
        android.widget.AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // the list settles at its bottom twice before the second page arrives
        scroll.onScroll(list, 0, list.getCount(), list.getCount());
        scroll.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Two idle events come before the second page can answer; only one request may go out for
        // it.
        scroll.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestServer.until("the second comment page", () -> commentRows(list) >= 11);
        // Half a second more lets any duplicate request answer; a second load would push the count
        // past 11.
        long settled = System.currentTimeMillis() + 500;
        TestServer.until("any later answer", () -> System.currentTimeMillis() > settled);
        assertEquals(11, commentRows(list));
    }

    static int commentRows(ListView list) {
        // Excludes header and footer views so only comment rows are counted.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void aCommentMustHaveTextAndABlacklistStopsIt() throws Exception {
        BeautyDetailActivity detail = openFromDiscover("3", "三里屯街头随手拍");
        detail.findViewById(R.id.beauty_detail_pl).performClick();
        AddContentActivity add = TestServer.follow(detail, AddContentActivity.class);
        ((TextView) add.findViewById(R.id.add_content_edit)).setText("   ");
        add.findViewById(R.id.add_content_submit).performClick();
        // A comment of spaces only is refused before anything is sent.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        // User 2, the picture's owner, blacklists user 3; the identical request in the finally
        // block lifts it again.
        post(UrlPath.mineAddcBlack, "uid", "2", "buid", "3");
        try {
            ((TextView) add.findViewById(R.id.add_content_edit)).setText("看不到的评论");
            add.findViewById(R.id.add_content_submit).performClick();
            TestServer.until("the refusal", () -> "您被对方拉人黑名单".equals(ShadowToast.getTextOfLatestToast()));
            // The refused editor stays open so the text can still be edited.
            assertFalse(add.isFinishing());
        } finally {
            post(UrlPath.mineAddcBlack, "uid", "2", "buid", "3");
        }
    }

    @Test
    public void theLikeListShowsNewLikersAfterAPullDown() throws Exception {
        BeautyDetailActivity detail = openFromDiscover("3", "春日第一套穿搭");
        TestServer.until("the likers", () -> gridCount(detail) == 2);
        detail.findViewById(R.id.beauty_all_zan_more).performClick();
        ZanListActivity likers = TestServer.follow(detail, ZanListActivity.class);
        com.handmark.pulltorefresh.library.PullToRefreshListView ptr =
                (com.handmark.pulltorefresh.library.PullToRefreshListView) likers.findViewById(R.id.zan_head_list);
        ListView list = ptr.getRefreshableView();
        // Header and footer count is read once and added to each expected liker count.
        int extra = list.getHeaderViewsCount() + list.getFooterViewsCount();
        TestServer.until("two likers", () -> list.getAdapter().getCount() == 2 + extra);
        // The like is posted on the server after the list loaded, so only a refresh can show the
        // third liker.
        post(UrlPath.dianzan, "uid", "1", "user_id", "1", "image_id", "1");
        try {
            // The pull-down listener is fetched by reflection and called directly, so no drag
            // gesture has to be simulated.
            java.lang.reflect.Field pull = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            pull.setAccessible(true);
            ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>) pull.get(ptr)).onPullDownToRefresh(ptr);
            TestServer.until("three likers", () -> list.getAdapter().getCount() == 3 + extra);
        } finally {
            // Posting the same like again removes it, leaving two likers for later tests.
            post(UrlPath.dianzan, "uid", "1", "user_id", "1", "image_id", "1");
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in, starts the app, opens Discover and taps the picture of the row with this text. */
    public static BeautyDetailActivity openFromDiscover(String uid, String content) {
        TestServer.signIn(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_chat).performClick();
        return openRow(main, content);
    }

    static BeautyDetailActivity openRow(MainActivity main, String content) {
        // The feed is the android.R.id.list view inside find_list.
        ListView feed = (ListView) main.findViewById(R.id.find_list).findViewById(android.R.id.list);
        View row = scrollTo(feed, content);
        while (row.findViewById(R.id.find_img) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.find_img).performClick();
        BeautyDetailActivity detail = TestServer.follow(main, BeautyDetailActivity.class);
        // An empty author name means the detail has not loaded yet.
        TestServer.until("the detail", () -> text(detail, R.id.beauty_detail_username).length() > 0);
        return detail;
    }

    /** Scrolls the list down row by row until a row shows the text, and returns that text's view. */
    public static View scrollTo(ListView list, String content) {
        // A one-element array lets the lambda advance the position between polls.
        int[] next = {0};
        TestServer.until("the row " + content, () -> {
            if (TestServer.findText(list, content) != null) {
                return true;
            }
            // Each poll moves the selection one row further and wraps at the end; with 5 rows it
            // goes 0, 1, 2, 3, 4, 0, and Math.max keeps an empty list from dividing by zero.
            list.setSelection(next[0]++ % Math.max(1, list.getCount()));
            // Measuring and laying out at the list's own size builds the child views for the new
            // selection before the next findText.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            return false;
        });
        return TestServer.findText(list, content);
    }

    static Dialog longPress(ListView list, String content) {
        View row = row(list, scrollTo(list, content));
        int position = list.getPositionForView(row);
        // The long-click listener is called directly, with the row's position also passed as its
        // id.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        return ShadowDialog.getLatestDialog();
    }

    static View tagView(View inTag) {
        // The given view must sit inside a TagView, or the climb runs past the root.
        while (!(inTag instanceof TagView)) {
            inTag = (View) inTag.getParent();
        }
        return inTag;
    }

    static View row(ListView list, View inRow) {
        // The given view must sit inside the list; the loop stops at the list's direct child.
        while (inRow.getParent() != list) {
            inRow = (View) inRow.getParent();
        }
        return inRow;
    }

    static void returnResult(Activity to, Activity from) {
        // Takes the next activity started for a result from the first screen and feeds it the
        // second screen's result code and intent.
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The ids of the pictures the Mine tab's picture list holds. */
    static java.util.List<String> minePictures(Activity main) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        // Walks the view tree depth first; the list with the wanted id is read but not descended
        // into.
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(java.util.List.of(main.getWindow().getDecorView()));
        while (!todo.isEmpty()) {
            View v = todo.pop();
            if (v instanceof ListView && v.getId() == R.id.id_stickynavlayout_innerscrollview) {
                android.widget.ListAdapter a = ((ListView) v).getAdapter();
                for (int i = 0; a != null && i < a.getCount(); i++) {
                    // Adapter items that are not Picture objects, such as headers, are skipped.
                    if (a.getItem(i) instanceof com.galrovik.chaodai.base.Picture) {
                        ids.add(((com.galrovik.chaodai.base.Picture) a.getItem(i)).getId());
                    }
                }
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    todo.push(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return ids;
    }

    static int gridCount(Activity detail) {
        return ((AdapterView<?>) detail.findViewById(R.id.beaty_detail_zan_gridview)).getAdapter().getCount();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String likers(String lid) {
        // Only the first 20 likers of the picture are returned, as raw JSON text.
        return post(UrlPath.head_zam, "lid", lid, "page", "1", "num", "20");
    }

    static String comments(String lid) {
        // Only the first 50 comments are read, so a comment beyond them would not be found.
        return post(UrlPath.getpinglunnew, "iid", lid, "page", "1", "num", "50");
    }

    static java.util.List<String> commentIds(String lid) throws Exception {
        java.util.List<String> ids = new java.util.ArrayList<>();
        JSONObject o = new JSONObject(comments(lid));
        JSONArray data = o.optJSONArray("data");
        // A missing data array gives an empty list.
        for (int i = 0; data != null && i < data.length(); i++) {
            ids.add(data.getJSONObject(i).getString("id"));
        }
        return ids;
    }

    static JSONObject detailOf(String uid, String lid) {
        try {
            // Only the first entry of the detail's data array is returned; malformed JSON becomes
            // an AssertionError.
            return new JSONObject(post(UrlPath.pic_detail, "uid", uid, "lid", lid)).getJSONArray("data").getJSONObject(0);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    static JSONObject firstGood(String lid) throws Exception {
        // Fetched with an empty uid, so no user is signed in for this read.
        return detailOf("", lid).getJSONArray("lurl").getJSONObject(0);
    }

    /** Form POST to the server replacement; returns the answer's text. */
    public static String post(String url, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                // Values are URL-encoded, names are written as given; an odd number of arguments
                // fails on the missing value.
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return read(c.getInputStream());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Publishes a one-image picture as the user (multipart, as the app sends it); returns its id. */
    public static String publish(String uid, String content) throws Exception {
        byte[] image;
        // The upload reuses the image the server hosts as red.png.
        try (InputStream in = new URL(UrlPath.findImg + "red.png").openStream()) {
            image = in.readAllBytes();
        }
        String boundary = "----publish";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Text parts go first, each in its own form-data section; the tags, sizes and links are
        // sent as empty JSON arrays.
        String[] kv = {"uid", uid, "imgnum", "1", "content", content, "class_id", "17", "isize", "[]", "label1", "[]", "label2", "[]", "lurls", "[]"};
        for (int i = 0; i < kv.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + kv[i] + "\"\r\n\r\n" + kv[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The image goes last as a file part named a, and the closing boundary with its trailing
        // dashes ends the body.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"a\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(image);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(UrlPath.SERVER_URL + "index.php/Appuser/upload_list_image/").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            body.writeTo(out);
        }
        // The new picture's id comes back in the reply's data field.
        return new JSONObject(read(c.getInputStream())).getString("data");
    }

    private static String read(InputStream in) throws java.io.IOException {
        // The stream is closed once fully read, whether or not decoding succeeds.
        try (InputStream i = in) {
            return new String(i.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
