/*
 * Tests the screen that shows another user's profile, reached through openProfile by opening a
 * Discover picture and tapping its author. The checks compare what the screen shows with the
 * server's own mineInit answers: follow and fan counts, the blacklist flag and the follow flag.
 * They cover the picture, label and collection tabs, the fans and avatar taps, the blacklist and
 * report menu, following from the talent and fans lists, one's own profile, and a profile whose
 * owner has blacklisted the viewer. Server changes made by a test are undone in finally blocks,
 * either by posting the same request again or only when a check shows the change is still in
 * place. The helpers find the pictures list by an adapter whose items are Picture objects.
 */
package com.galrovik.chaodai.mine;

import static com.galrovik.chaodai.first.BeautyDetailJobsTest.openFromDiscover;
import static com.galrovik.chaodai.first.BeautyDetailJobsTest.post;
import static com.galrovik.chaodai.first.BeautyDetailJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.base.Picture;
import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.first.BeautyDetailActivity;
import com.galrovik.chaodai.first.BeautyDetailJobsTest;
import com.galrovik.chaodai.first.GoodsPreviewActivity;
import com.galrovik.chaodai.util.customer.UrlPath;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineOthersJobsTest {

    @Before
    public void setUp() {
        TestServer.SERVER.url();
    }

    @After
    public void tearDown() throws Exception {
        TestServer.reset();
    }

    @Test
    public void showsAnotherUsersProfileWithPicturesLabelsAndCollections() throws Exception {
        // The same posts repeated in finally undo these, so here they act as toggles: user 2
        // follows label 2 and collects album 2 only while the test runs.
        post(UrlPath.attenlabel, "uid", "2", "lid", "2");
        post(UrlPath.zj_collect, "uid", "2", "album_id", "2");
        try {
            // Signed in as 3, this opens the profile of the picture's author, user 2, whose server
            // data the assertions below use.
            MineOthersActivity other = openProfile("3", "三里屯街头随手拍");
            // The server's view of user 2 as seen by 3 supplies the expected counts.
            JSONObject mine = new JSONObject(post(UrlPath.mineInit, "uid", "2", "fid", "3")).getJSONObject("data");
            assertEquals(mine.getString("pay_attention"), text(other, R.id.other_head_gz_num));
            assertEquals(mine.getString("be_attention"), text(other, R.id.other_head_fans_num));
            assertEquals(R.drawable.img_mine_collection_unpress,
                    shadowOf(((ImageView) other.findViewById(R.id.other_head_uc_img4)).getDrawable()).getCreatedFromResId());
            ViewPager pager = (ViewPager) other.findViewById(R.id.id_stickynavlayout_viewpager);
            // Picture 2 must be in the first tab's list before the tabs are switched.
            TestServer.until("their pictures", () -> pictures(other).contains("2"));

            // Tab 3 moves the pager to page 1 and tab 4 to page 2; each page loads its data
            // separately, hence the waits for label and collection text.
            other.findViewById(R.id.other_head_uc_ln3).performClick();
            assertEquals(1, pager.getCurrentItem());
            TestServer.until("their labels", () -> TestServer.findText(pager, "街拍") != null);
            other.findViewById(R.id.other_head_uc_ln4).performClick();
            assertEquals(2, pager.getCurrentItem());
            TestServer.until("their collections", () -> TestServer.findText(pager, "平价口红试色") != null);

            other.findViewById(R.id.other_head_fans_rela).performClick();
            Intent fans = shadowOf(other).getNextStartedActivity();
            assertEquals(FansActivity.class.getName(), fans.getComponent().getClassName());
            // The fans screen receives the profile owner's uid, not the viewer's.
            assertEquals("2", fans.getStringExtra("uid"));
            other.findViewById(R.id.other_head_img_head).performClick();
            assertEquals(GoodsPreviewActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());

            other.findViewById(R.id.other_head_uc_ln1).performClick();
            AbsListView list = pictureList(other);
            int at = positionOf(list, "2");
            // getChildAt counts only views on screen, so the adapter position is shifted by the
            // first visible position.
            list.performItemClick(list.getChildAt(at - list.getFirstVisiblePosition()), at, 0);
            Intent detail = shadowOf(other).getNextStartedActivity();
            assertEquals(BeautyDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("2", detail.getStringExtra("id"));
        } finally {
            post(UrlPath.attenlabel, "uid", "2", "lid", "2");
            post(UrlPath.zj_collect, "uid", "2", "album_id", "2");
        }
    }

    @Test
    public void blacklistsAndReportsAUser() throws Exception {
        MineOthersActivity other = openProfile("3", "春日第一套穿搭");
        try {
            // Each call opens a fresh menu; its first item blacklists, which the server must then
            // record as 3 blocking 1, the author of this picture.
            Dialog menu = menu(other);
            assertEquals("黑名单", ((TextView) menu.findViewById(R.id.comment_report_jb)).getText().toString());
            menu.findViewById(R.id.comment_report_jb).performClick();
            TestServer.until("the blacklist on the server", () -> blacklisted("3", "1"));

            menu(other).findViewById(R.id.comment_report_fz).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.reason6).performClick();
            TestServer.until("the report", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
            // A second report of the same user is refused even with a different reason.
            menu(other).findViewById(R.id.comment_report_fz).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.reason7).performClick();
            TestServer.until("the second report", () -> "您已经举报过了".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The blacklist is undone only if it is still set, because posting the same request
            // while unset would set it again.
            if (blacklisted("3", "1")) {
                post(UrlPath.mineAddcBlack, "uid", "3", "buid", "1");
            }
        }
    }

    @Test
    public void followsFromTheTalentListAndFromMyFans() throws Exception {
        TestServer.signIn("3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_me).performClick();
        main.findViewById(R.id.head_uc_addfrend).performClick();
        FindFriendActivity friends = TestServer.follow(main, FindFriendActivity.class);
        friends.findViewById(R.id.f_f_talent).performClick();
        com.galrovik.chaodai.first.AttentActivity talents = TestServer.follow(friends, com.galrovik.chaodai.first.AttentActivity.class);
        ListView list = ((PullToRefreshListView) talents.findViewById(R.id.attent_list)).getRefreshableView();
        try {
            // The follow image on the row of 街拍阿杰 follows user 2; a gz of 2 in user 2's profile as
            // seen by 3 means 3 now follows 2.
            row(list, "街拍阿杰").findViewById(R.id.attent_adapter_attention_img).performClick();
            TestServer.until("3 follows 2", () -> "2".equals(profile("2", "3").optString("gz")));
        } finally {
            if ("2".equals(profile("2", "3").optString("gz"))) {
                post(UrlPath.guanzhu, "user_id", "3", "attention_id", "2");
            }
        }

        // The same follow again, this time as user 1 from the fans list on the Mine tab.
        TestServer.signIn("1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_me).performClick();
        main.findViewById(R.id.head_fans_rela).performClick();
        FansActivity fans = TestServer.follow(main, FansActivity.class);
        ListView fanList = ((PullToRefreshListView) fans.findViewById(R.id.fans_list)).getRefreshableView();
        try {
            row(fanList, "街拍阿杰").findViewById(R.id.fans_adapter_attent_text).performClick();
            TestServer.until("1 follows 2", () -> "2".equals(profile("2", "1").optString("gz")));
        } finally {
            if ("2".equals(profile("2", "1").optString("gz"))) {
                post(UrlPath.guanzhu, "user_id", "1", "attention_id", "2");
            }
        }
    }

    static View row(ListView list, String text) {
        View row = BeautyDetailJobsTest.scrollTo(list, text);
        // scrollTo returns the view holding the text; climbing to the list's direct child gives
        // the whole row, where the follow control is found.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    // ---------------------------------------------------------------- the rules they rest on

    @Test
    public void myOwnProfileHasNoFollowOrBlacklistAndFollowingTogglesOnAnothers() throws Exception {
        MineOthersActivity own = openProfile("3", "周末的小配饰");
        // On one's own profile, the menu and the follow button are both hidden.
        assertEquals(View.GONE, own.findViewById(R.id.other_head_uc_set).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.other_head_guanzhu).getVisibility());

        MineOthersActivity other = openProfile("3", "三里屯街头随手拍");
        assertTrue(other.findViewById(R.id.other_head_guanzhu).isShown());
        try {
            other.findViewById(R.id.other_head_guanzhu).performClick();
            TestServer.until("the follow on the server", () -> "2".equals(profile("2", "3").optString("gz")));
        } finally {
            if ("2".equals(profile("2", "3").optString("gz"))) {
                post(UrlPath.guanzhu, "user_id", "3", "attention_id", "2");
            }
        }
    }

    @Test
    public void aUserWhoBlacklistedMeShowsOnePlaceholderRow() throws Exception {
        // User 1 blacklists 3, so when 3 opens 1's profile the tabs show a placeholder row instead
        // of pictures.
        post(UrlPath.mineAddcBlack, "uid", "1", "buid", "3");
        try {
            MineOthersActivity other = openProfile("3", "春日第一套穿搭");
            ViewPager pager = (ViewPager) other.findViewById(R.id.id_stickynavlayout_viewpager);
            TestServer.until("the placeholder", () -> TestServer.findText(pager, "Ta还没有发布图片") != null);
            AbsListView list = placeholderList(pager);
            AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
            // Reports the list as scrolled to its end and then idle, twice; after the main looper
            // runs, the adapter must still hold only the placeholder row.
            for (int i = 0; i < 2; i++) {
                scroll.onScroll(list, 0, list.getCount(), list.getCount());
                scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(1, list.getAdapter().getCount());
            // The placeholder row is not a Picture, so pictureList finds no list and pictures is
            // empty.
            assertTrue(pictures(other).isEmpty());
        } finally {
            post(UrlPath.mineAddcBlack, "uid", "1", "buid", "3");
        }
    }

    @Test
    public void leavingAProfileBeforeItsEmptyTabsAnswerDoesNotCrash() {
        TestServer.signIn("1");
        // Destroys the profile of user 4 right after setup, while its tab requests may still be
        // unanswered.
        Robolectric.buildActivity(MineOthersActivity.class, new Intent().putExtra("uid", "4")).setup()
                .pause().stop().destroy();
        // Waits 500 ms so that late answers arrive after the screen is destroyed; the test passes
        // if none of them throws.
        long settled = System.currentTimeMillis() + 500;
        TestServer.until("the late answers", () -> System.currentTimeMillis() > settled);
    }

    // ---------------------------------------------------------------- helpers

    /** From the start, opens the picture of the Discover row with this text and taps its author. */
    static MineOthersActivity openProfile(String me, String content) {
        BeautyDetailActivity detail = openFromDiscover(me, content);
        detail.findViewById(R.id.beauty_detail_iv).performClick();
        MineOthersActivity other = TestServer.follow(detail, MineOthersActivity.class);
        // The profile is ready once its name equals the author name shown on the picture screen.
        TestServer.until("the profile", () -> text(other, R.id.other_head_user_name).equals(text(detail, R.id.beauty_detail_username)));
        return other;
    }

    static Dialog menu(Activity other) {
        other.findViewById(R.id.other_head_uc_set).performClick();
        // Returns the most recent dialog, which is the one this tap opened.
        return ShadowDialog.getLatestDialog();
    }

    /** Whether {@code uid} has {@code buid} on the blacklist (the server's profile of uid seen by buid). */
    static boolean blacklisted(String uid, String buid) {
        try {
            // A black value of 2 means listed; JSONException is rethrown as AssertionError, so
            // callers, including wait conditions, need not handle a checked exception.
            return "2".equals(new JSONObject(post(UrlPath.mineInit, "uid", uid, "fid", buid)).getJSONObject("data").getString("black"));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    static JSONObject profile(String uid, String viewer) {
        try {
            // The tests read a gz value of 2 in this data as the viewer following uid.
            return new JSONObject(post(UrlPath.mineInit, "uid", uid, "fid", viewer)).getJSONObject("data");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown list of the pager whose rows are the "Ta还没有发布图片" placeholder. */
    static AbsListView placeholderList(ViewPager pager) {
        View text = TestServer.findText(pager, "Ta还没有发布图片");
        // Climbs from the placeholder text up to the nearest list that holds it.
        while (!(text instanceof AbsListView)) {
            text = (View) text.getParent();
        }
        return (AbsListView) text;
    }

    static AbsListView pictureList(Activity other) {
        ViewPager pager = (ViewPager) other.findViewById(R.id.id_stickynavlayout_viewpager);
        // Skips pages that have no inner list, an empty adapter, or a first item that is not a
        // Picture, such as placeholder rows; null means no pictures list exists yet.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View list = pager.getChildAt(i).findViewById(R.id.id_stickynavlayout_innerscrollview);
            if (list instanceof AbsListView && ((AbsListView) list).getAdapter() != null
                    && ((AbsListView) list).getAdapter().getCount() > 0
                    && ((AbsListView) list).getAdapter().getItem(0) instanceof Picture) {
                return (AbsListView) list;
            }
        }
        return null;
    }

    static List<String> pictures(Activity other) {
        List<String> ids = new ArrayList<>();
        AbsListView list = pictureList(other);
        // A null list gives an empty result instead of a failure.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            ids.add(((Picture) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    static int positionOf(AbsListView list, String id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (id.equals(((Picture) list.getAdapter().getItem(i)).getId())) {
                return i;
            }
        }
        // The failure names the missing id, rather than handing back a wrong position.
        throw new AssertionError("no picture " + id);
    }
}
