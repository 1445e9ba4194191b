/*
 * Robolectric tests that drive the Mine tab of MainActivity against the shared TestServer. Each
 * test signs in through MineFlow.mineTab, taps header views or pager pages, and checks three
 * things: the text shown, the values written to PreferenceUtils, and the intents that taps start.
 * Where a tap changes data on the server, the test posts back to the server through MineFlow.post
 * and checks the reply. Loading is asynchronous, so every wait goes through TestServer.until,
 * which retries a labelled condition. tearDown clears the album property and resets the server, so
 * no test depends on another's changes.
 */
package com.galrovik.chaodai.mine;

import static com.galrovik.chaodai.mine.MineFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.first.BeautyActivity;
import com.galrovik.chaodai.first.GoodsPreviewActivity;
import com.galrovik.chaodai.found.TagActivity;
import com.galrovik.chaodai.mine.setup.SetUpActivity;
import com.galrovik.chaodai.util.customer.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MineTabJobsTest {

    @Before
    public void setUp() {
        // Touches the shared server before each test; the returned URL itself is not used here.
        TestServer.SERVER.url();
    }

    @After
    public void tearDown() throws Exception {
        // Clears the album property that MineFlow.album() tests rely on, then resets the server,
        // so neither leaks into the next test.
        System.clearProperty("chaodai.album");
        TestServer.reset();
    }

    /** The header shows the server's profile and stores it in the preferences. */
    @Test
    public void mineTabShowsMyProfileHeader() {
        MainActivity main = MineFlow.mineTab("1");
        // The expected strings and counts are the server's data for user 1; a change to that
        // user's fixture changes every assertion here.
        assertEquals("潮代小编", text(main, R.id.head_user_name));
        assertEquals("每天一点穿搭灵感", text(main, R.id.head_user_profesion));
        assertEquals("2", text(main, R.id.head_fans_num));
        assertEquals("1", text(main, R.id.head_gz_num));
        assertEquals("100001", text(main, R.id.head_user_hpnum));
        // getCreatedFromResId reports which drawable resource the image was built from; the third
        // header icon is expected in its unpressed state when the tab first opens.
        assertEquals(R.drawable.img_mine_tag_unpress,
                shadowOf(((ImageView) main.findViewById(R.id.head_uc_img3)).getDrawable()).getCreatedFromResId());
        // Loading the header also writes the city, occupation and avatar file name into the
        // preferences under these keys.
        assertEquals("上海", PreferenceUtils.getPrefString(main, "city", ""));
        assertEquals("上班族", PreferenceUtils.getPrefString(main, "professional", ""));
        assertEquals("pink.png", PreferenceUtils.getPrefString(main, "profile_image_url", ""));
    }

    /** No pictures yet (the prompt), my followed label and collected album, each opening its page. */
    @Test
    public void mineTabPagesShowMyPicturesLabelsAndAlbums() throws Exception {
        // A brand-new user owns no pictures, so the first page shows the publishing prompt rather
        // than rows.
        String uid = MineFlow.newUser(null);
        // The label follow and album collection are made on the server before the tab opens, so
        // the tab's first load already includes them.
        MineFlow.post("Appfound/attenlabel", "uid", uid, "lid", "1");
        MineFlow.post("Appalbum/collection_album", "uid", uid, "album_id", "2");
        MainActivity main = MineFlow.mineTab(uid);
        ViewPager pager = (ViewPager) main.findViewById(R.id.id_stickynavlayout_viewpager);
        // page() returns null until the fragment's view exists, so the null check must come before
        // findText or the condition would throw.
        TestServer.until("the prompt", () -> page(pager, 0) != null && TestServer.findText(page(pager, 0), "发布第一个买家秀") != null);

        // The third header entry switches the pager to index 1, the label page.
        main.findViewById(R.id.head_uc_ln3).performClick();
        assertEquals(1, pager.getCurrentItem());
        TestServer.until("my label", () -> TestServer.findText(page(pager, 1), "穿搭") != null);
        // The label's text view sits in a container that also holds the image whose tap opens the
        // label.
        View label = (View) TestServer.findText(page(pager, 1), "穿搭").getParent();
        label.findViewById(R.id.mine_tag_a_img1).performClick();
        // getNextStartedActivity hands back the intent the tap started; lab_id must be 1, the
        // label followed above.
        Intent tag = shadowOf(main).getNextStartedActivity();
        assertEquals(TagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("1", tag.getStringExtra("lab_id"));

        main.findViewById(R.id.head_uc_ln4).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Page 2 is checked for null again because its fragment view may not exist right after the
        // pager switches.
        TestServer.until("my album", () -> page(pager, 2) != null && TestServer.findText(page(pager, 2), "平价口红试色") != null);
        page(pager, 2).findViewById(R.id.album_cadpter_aimg).performClick();
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(BeautyActivity.class.getName(), album.getComponent().getClassName());
        // The album page receives the album id as id, here 2 from the collection made at the
        // start.
        assertEquals("2", album.getStringExtra("id"));
    }

    /** A picture from the album, cropped, becomes the background on the server. */
    @Test
    public void backgroundChangesThroughAlbumAndCrop() throws Exception {
        // The album pick is prepared before the header tap, so the crop step has a picture to
        // return.
        MineFlow.album();
        String uid = MineFlow.newUser(null);
        MainActivity main = MineFlow.mineTab(uid);
        main.findViewById(R.id.head_bg).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The background tap opens a dialog, and its login_add button starts the album pick, crop
        // and upload chain.
        dialog.findViewById(R.id.login_add).performClick();
        // The success toast is the only sign the upload finished, so the test waits for its exact
        // text.
        TestServer.until("the upload", () -> "更换背景成功".equals(ShadowToast.getTextOfLatestToast()));
        String bg = PreferenceUtils.getPrefString(main, "bg_image_url", "");
        assertTrue(bg, bg.startsWith(TestServer.SERVER.url()));
        // The server's brief for the user must name the same file as the stored URL, taken after
        // the last slash; for a URL ending in /bg/a1.jpg it checks a1.jpg.
        assertTrue(MineFlow.post("Appcenter/chbrief", "uid", uid, "buid", uid)
                .contains(bg.substring(bg.lastIndexOf('/') + 1)));
    }

    /** The avatar opens large in the preview. */
    @Test
    public void avatarOpensLarge() {
        MainActivity main = MineFlow.mineTab("1");
        // Tapping the avatar starts the preview screen with a list of image URLs, not a single
        // string.
        main.findViewById(R.id.head_img_head).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsPreviewActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> urls = next.getStringArrayListExtra("image_urls");
        // The first URL must end with pink.png, the avatar file user 1 has on the server.
        assertTrue(urls.get(0).endsWith("pink.png"));
        // Launching the preview with that intent checks it starts with the extras the avatar tap
        // supplies.
        TestServer.launch(GoodsPreviewActivity.class, next);
    }

    /** My fans list; following one from the list reaches the server. */
    @Test
    public void fansListFollowsAUserBack() throws Exception {
        MainActivity main = MineFlow.mineTab("1");
        main.findViewById(R.id.head_fans_rela).performClick();
        // follow brings up the FansActivity that the header tap started from main.
        FansActivity fans = TestServer.follow(main, FansActivity.class);
        TestServer.until("my fans", () -> TestServer.findText(fans.getWindow().getDecorView(), "街拍阿杰") != null);
        View row = TestServer.findText(fans.getWindow().getDecorView(), "街拍阿杰");
        ((View) row.getParent()).findViewById(R.id.fans_adapter_attent_text).performClick();
        // The chattention reply lists the users user 1 follows; the lambda turns post's checked
        // exception into an AssertionError, so a failed request fails the test.
        TestServer.until("the follow", () -> {
            try {
                return MineFlow.post("Appcenter/chattention", "uid", "1", "page", "1", "num", "20").contains("街拍阿杰");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Thread.sleep(600); // ButtonUtils lets a second tap within 500 ms send nothing
        // The row is looked up again instead of reusing the earlier view, since the list may have
        // rebuilt its rows after the follow.
        row = TestServer.findText(fans.getWindow().getDecorView(), "街拍阿杰");
        ((View) row.getParent()).findViewById(R.id.fans_adapter_attent_text).performClick();
        // The same button now unfollows, so the wait ends once the name is gone from the list.
        TestServer.until("the unfollow", () -> {
            try {
                return !MineFlow.post("Appcenter/chattention", "uid", "1", "page", "1", "num", "20").contains("街拍阿杰");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The following list, the users who liked my pictures, find friends and settings open from the header. */
    @Test
    public void headerOpensFollowingFindFriendsAndSettings() {
        MainActivity main = MineFlow.mineTab("1");
        main.findViewById(R.id.head_circle1).performClick();
        // head_circle1 opens FansActivity for the users user 1 follows; the same class serves
        // fans, following and likers.
        FansActivity following = TestServer.follow(main, FansActivity.class);
        TestServer.until("the users I follow",
                () -> TestServer.findText(following.getWindow().getDecorView(), "自由的小鹿") != null);
        main.findViewById(R.id.head_bz_rela).performClick();
        FansActivity likers = TestServer.follow(main, FansActivity.class);
        // The likers list is told apart from the other FansActivity uses only by its 被赞 title.
        assertEquals("被赞", text(likers, R.id.top_text));
        TestServer.until("the users who liked my picture", () -> TestServer.findText(likers.getWindow().getDecorView(), "街拍阿杰") != null
                && TestServer.findText(likers.getWindow().getDecorView(), "自由的小鹿") != null);
        main.findViewById(R.id.head_uc_addfrend).performClick();
        FindFriendActivity find = TestServer.follow(main, FindFriendActivity.class);
        // Find friends is only checked for having opened, through its talent view being present.
        assertNotNull(find.findViewById(R.id.f_f_talent));
        main.findViewById(R.id.head_uc_set).performClick();
        SetUpActivity setUp = TestServer.follow(main, SetUpActivity.class);
        assertEquals("设置", text(setUp, R.id.top_text));
    }

    /**
     * Returns page i's list view, or null while that page's fragment has no view yet; callers must
     * handle the null.
     */
    private static ListView page(ViewPager pager, int i) {
        View v = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        return v == null ? null : (ListView) v.findViewById(R.id.id_stickynavlayout_innerscrollview);
    }
}
