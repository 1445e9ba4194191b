/*
 * Robolectric tests cover the rows of the settings screen, SetUpActivity: push switches, a switch
 * tapped after a failed load, the blacklist with pull-to-refresh, the watermark choice, clearing
 * the image cache, feedback with the agreement, and logging out. Screens are opened through
 * MineFlow and TestServer, and server answers are awaited with TestServer.until or settle. What a
 * tap stored is checked by querying the server directly. The blacklist test calls the list's
 * private refresh listener through reflection, and the logout test swaps the JVM's SecurityManager
 * to catch the exit.
 */
package com.galrovik.chaodai.mine.setup;

import static com.galrovik.chaodai.mine.MineFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.login.LoginActivity;
import com.galrovik.chaodai.login.UserAgreeActivity;
import com.galrovik.chaodai.mine.MineFlow;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/** The settings rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void setUp() {
        TestServer.SERVER.url();
    }

    @After
    public void tearDown() throws Exception {
        TestServer.reset();
    }

    /** A notification switch flips on the server and on screen. */
    @Test
    public void notificationSwitchFlips() throws Exception {
        String uid = MineFlow.newUser(null);
        SetUpActivity setUp = MineFlow.settings(uid);
        setUp.findViewById(R.id.set_up_xxtx).performClick();
        SetUpMessageActivity message = TestServer.follow(setUp, SetUpMessageActivity.class);
        ImageView like = (ImageView) message.findViewById(R.id.s_u_message_xxtsimg);
        // A new user starts with the like switch on, "y", on the server.
        assertTrue(jgts(uid).contains("\"zan\":\"y\""));
        // Waits for the loading dialog to close, meaning the settings arrived, before the switch
        // image is read.
        TestServer.until("the settings", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.img_switch_on, shadowOf(like.getDrawable()).getCreatedFromResId());
        like.performClick();
        // Both must hold: the server stored "n" and the image became the off switch; the null
        // check keeps the poll from failing while the view has no drawable.
        TestServer.until("the switch off", () -> jgts(uid).contains("\"zan\":\"n\"")
                && like.getDrawable() != null
                && shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.img_switch_off);
    }

    /** A switch tapped after the settings failed to load sends nothing and leaves no dialog up. */
    @Test
    public void aSwitchTappedAfterTheSettingsFailedToLoadLeavesTheScreenFree() {
        // A uid that matches no user, so the settings load cannot succeed.
        TestServer.signIn("no such user");
        SetUpMessageActivity message = TestServer.launch(SetUpMessageActivity.class, new Intent());
        TestServer.until("the failed load", () -> !ShadowDialog.getLatestDialog().isShowing());
        message.findViewById(R.id.s_u_message_xxtsimg).performClick();
        // Runs whatever the tap posted to the main looper before checking that no dialog was left
        // showing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The blacklist shows the blocked users; a refresh keeps them once; each row's switch unblocks its user. */
    @Test
    public void blacklistShowsAndUnblocks() throws Exception {
        String uid = MineFlow.newUser(null);
        // Blocks users "2" and "3" straight on the server; the two names awaited below are
        // expected to be theirs.
        MineFlow.post("Appcenter/addbk", "uid", uid, "buid", "2");
        MineFlow.post("Appcenter/addbk", "uid", uid, "buid", "3");
        SetUpActivity setUp = MineFlow.settings(uid);
        setUp.findViewById(R.id.set_up_ysaq).performClick();
        BlackListActivity black = TestServer.follow(setUp, BlackListActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) black.findViewById(R.id.black_list);
        ListView list = pull.getRefreshableView();
        TestServer.until("the blocked users", () -> TestServer.findText(list, "街拍阿杰") != null && TestServer.findText(list, "自由的小鹿") != null);

        // Reads PullToRefreshBase's private listener so the test can call the refresh callbacks
        // directly instead of faking a pull gesture; getDeclaredField throws NoSuchFieldException
        // if the library lacks the field.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        PullToRefreshBase.OnRefreshListener2<ListView> refresh = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(pull);
        // A pull-down reload and a pull-up load-more, each given time to answer by settle.
        refresh.onPullDownToRefresh(pull);
        settle();
        refresh.onPullUpToRefresh(pull);
        settle();
        // Counts data rows only, without header and footer views; with two blocked users, a reload
        // that appended or a load-more that repeated rows would make this more than 2.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        for (String name : new String[] { "街拍阿杰", "自由的小鹿" }) {
            // The name's TextView sits in its row, whose switch belongs to that user.
            ImageView toggle = (ImageView) ((View) TestServer.findText(list, name).getParent()).findViewById(R.id.bl_adapter_switch);
            toggle.performClick();
            // Checked at once, before any server answer: the switch image turns off on the tap
            // itself.
            assertEquals(R.drawable.img_switch_off, shadowOf(toggle.getBackground()).getCreatedFromResId());
            TestServer.until("the unblock of " + name, () -> {
                try {
                    // Polls the first page of up to 20 blocked users until the name is gone; a
                    // checked exception is rethrown as AssertionError because the lambda cannot
                    // throw it.
                    return !MineFlow.post("Appcenter/bklist", "uid", uid, "page", "1", "num", "20").contains(name);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
        }
    }

    /** A watermark chosen in the list is stored, shown in settings, and read by the photo flow's pref. */
    @Test
    public void watermarkChoice() {
        SetUpActivity setUp = MineFlow.settings("1");
        setUp.findViewById(R.id.set_up_water_img).performClick();
        // Kept so the result can be delivered with receiveResult below.
        Intent asked = shadowOf(setUp).peekNextStartedActivityForResult().intent;
        WaterMarkActivity water = TestServer.follow(setUp, WaterMarkActivity.class);
        ListView list = (ListView) water.findViewById(R.id.water_mark_list);
        shadowOf(list).performItemClick(3);
        assertTrue(water.isFinishing());
        assertEquals("3", PreferenceUtils.getPrefString(water, "waterMark", ""));
        assertEquals("3", shadowOf(water).getResultIntent().getStringExtra("no"));
        shadowOf(setUp).receiveResult(asked, shadowOf(water).getResultCode(), shadowOf(water).getResultIntent());
        // Once the result arrives, the settings row shows an image for the chosen watermark.
        assertNotNull(((ImageView) setUp.findViewById(R.id.set_up_water_img)).getDrawable());
        PreferenceUtils.setPrefString(water, "waterMark", "1");
    }

    /** Clearing the image cache. */
    @Test
    public void clearImageCache() {
        SetUpActivity setUp = MineFlow.settings("1");
        setUp.findViewById(R.id.set_up_qchc).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    /** Feedback reaches the server; the agreement opens. */
    @Test
    public void feedbackAndAgreement() {
        SetUpActivity setUp = MineFlow.settings("1");
        setUp.findViewById(R.id.set_up_yjfk).performClick();
        FeedBackActivity feed = TestServer.follow(setUp, FeedBackActivity.class);
        feed.findViewById(R.id.feed_back_submit).performClick();
        // An empty feedback is refused with no wait, and the counter still reads "0/100".
        assertEquals("意见不能为空哦", ShadowToast.getTextOfLatestToast());
        assertEquals("0/100", text(feed, R.id.feed_back_text));
        ((EditText) feed.findViewById(R.id.feed_back_edit)).setText("希望多些街拍");
        // The six characters of "希望多些街拍" bring the counter to "6"; the counter's text is the
        // failure message.
        assertTrue(text(feed, R.id.feed_back_text), text(feed, R.id.feed_back_text).startsWith("6"));
        ((EditText) feed.findViewById(R.id.feed_back_qq)).setText("12345");
        feed.findViewById(R.id.feed_back_submit).performClick();
        TestServer.until("the feedback", feed::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        setUp.findViewById(R.id.set_up_yhxy).performClick();
        UserAgreeActivity agree = TestServer.follow(setUp, UserAgreeActivity.class);
        assertTrue(agree.findViewById(R.id.top_text).isShown());
    }

    /** Logging out clears the push tags and the preferences and opens the login screen; the exit is stopped. */
    @Test
    public void logout() {
        SetUpActivity setUp = MineFlow.settings("1");
        setUp.findViewById(R.id.set_up_tcdl).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出登录?", shadowOf(confirm).getMessage().toString());
        // Kept so the finally block restores it whatever the click does.
        SecurityManager old = System.getSecurityManager();
        // One-element arrays let the anonymous SecurityManager update values that Java requires to
        // be effectively final.
        int[] exits = {0};
        Object[] tagsAtExit = {null};
        // Cleared so the tags captured at exit can only come from this logout.
        JPushInterface.lastTags = null;
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Counts each exit attempt, records the push tags at that moment, and throws so
                // the JVM keeps running the test.
                exits[0]++;
                tagsAtExit[0] = JPushInterface.lastTags;
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idles the main looper so the work the confirm button posted, up to the exit, runs
            // before the asserts.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } finally {
            System.setSecurityManager(old);
        }
        // Exactly one exit, by which time the push tags were set to a single empty tag; the id
        // preference is cleared and isFirstIn is "3".
        assertEquals(1, exits[0]);
        assertEquals(Collections.singleton(""), tagsAtExit[0]);
        assertEquals("", PreferenceUtils.getPrefString(setUp, "id", ""));
        assertEquals("3", PreferenceUtils.getPrefString(setUp, "isFirstIn", ""));
        Intent next = shadowOf(setUp).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Lets an answer of the server arrive and run on the main looper. */
    private static void settle() throws InterruptedException {
        // Fifteen rounds each advance the main looper by 20 ms of simulated time and sleep 30 ms
        // of real time for the request's thread: about 450 ms real and 300 ms looper time in all.
        for (int i = 0; i < 15; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(30);
        }
    }

    /**
     * Returns the raw jgts answer; checked exceptions become AssertionError so it can be called
     * inside the until lambdas.
     */
    private static String jgts(String uid) {
        try {
            return MineFlow.post("Appcenter/jgts", "uid", uid);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
