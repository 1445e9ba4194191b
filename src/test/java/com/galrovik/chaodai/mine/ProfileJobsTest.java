/*
 * Robolectric tests for the profile screen, reached the way a user reaches it: Mine tab, then
 * settings, then profile. setUp creates a fresh user, and the tests share its uid, the
 * MainActivity and the UserCenterActivity it opened. Each edit is checked in three places where
 * the code writes it: the profile screen, the Mine tab header or preferences, and the server's
 * copy read through MineFlow.profile. The nickname and signature editors return through activity
 * results. Robolectric does not deliver those results by itself, so the tests pass them back to
 * the profile screen by hand.
 */
package com.galrovik.chaodai.mine;

import static com.galrovik.chaodai.mine.MineFlow.profile;
import static com.galrovik.chaodai.mine.MineFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.mine.setup.SetUpActivity;
import com.galrovik.chaodai.util.customer.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screen (UserCenterActivity) from settings, nickname and signature. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Set in setUp and shared by each test: the fresh user's id, the Mine tab activity, and the
     * profile screen.
     */
    private String uid;
    private MainActivity main;
    private UserCenterActivity center;

    @Before
    public void setUp() throws Exception {
        TestServer.SERVER.url();
        uid = MineFlow.newUser(null);
        main = MineFlow.mineTab(uid);
        // The sex preference is preset to a value none of the dialog's choices show; the first
        // test checks what the server ends up holding for it.
        PreferenceUtils.setPrefString(main, "sex", "朕");
        main.findViewById(R.id.head_uc_set).performClick();
        SetUpActivity setUp = TestServer.follow(main, SetUpActivity.class);
        setUp.findViewById(R.id.set_up_mine).performClick();
        center = TestServer.follow(setUp, UserCenterActivity.class);
        // The sex field reading 未选择 is the sign the profile screen finished loading, and no test
        // starts before that.
        TestServer.until("the profile", () -> text(center, R.id.search_tv1).equals("未选择"));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("chaodai.album");
        TestServer.reset();
    }

    /** Sex, address and occupation reach the server; a new avatar reaches it and the Mine tab. */
    @Test
    public void profileEditsReachTheServer() throws Exception {
        center.findViewById(R.id.search_tv1).performClick();
        // Item 0 of the sex dialog is 男, which the next wait expects to see shown.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestServer.until("the sex", () -> text(center, R.id.search_tv1).equals("男"));
        // The server's user_sex is expected to hold 朕, the value preset in the preferences in
        // setUp, not the label just picked.
        assertEquals("朕", profile(uid, "user_sex"));

        center.findViewById(R.id.search_tv3).performClick();
        // Item 2 of the occupation dialog is 自由人, checked both on screen and on the server.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TestServer.until("the occupation", () -> text(center, R.id.search_tv3).equals("自由人"));
        assertEquals("自由人", profile(uid, "user_occup"));

        center.findViewById(R.id.search_tv2).performClick();
        // The address dialog is confirmed through its login_add button without changing the
        // picker, so whatever it starts on is saved.
        ShadowDialog.getLatestDialog().findViewById(R.id.login_add).performClick();
        // Any non-empty address counts, since the picked value is not fixed by the test.
        TestServer.until("the address", () -> text(center, R.id.search_tv2).length() > 0);
        assertEquals(text(center, R.id.search_tv2), profile(uid, "user_address"));
        // The chosen address is also stored as the city preference, the same key the Mine tab
        // header writes.
        assertEquals(text(center, R.id.search_tv2), PreferenceUtils.getPrefString(center, "city", ""));

        MineFlow.album();
        // The old avatar is read first so the new one can be told apart from it.
        String before = profile(uid, "user_image");
        center.findViewById(R.id.head_img_head).performClick();
        TestServer.until("the avatar upload", () -> "更换头像成功".equals(ShadowToast.getTextOfLatestToast()));
        String head = profile(uid, "user_image");
        assertTrue(head, !head.equals(before));
        // The profile_image_url preference must match the server's new user_image, which is what
        // the Mine tab reads.
        assertEquals(head, PreferenceUtils.getPrefString(center, "profile_image_url", ""));
    }

    /** A new nickname reaches the server, the profile screen and the Mine tab header. */
    @Test
    public void nicknameChanges() throws Exception {
        center.findViewById(R.id.head_user_name).performClick();
        // peek leaves the started intent for follow to use, and keeps it so the result can be
        // matched to this request.
        Intent asked = shadowOf(center).peekNextStartedActivityForResult().intent;
        NickNameActivity nick = TestServer.follow(center, NickNameActivity.class);
        ((EditText) nick.findViewById(R.id.nick_name_edit)).setText("晚风");
        nick.findViewById(R.id.top_right).performClick();
        // isFinishing turning true means the editor saved and closed itself.
        TestServer.until("the nickname saved", nick::isFinishing);
        // The nickname editor reports success with result code 2003.
        assertEquals(2003, shadowOf(nick).getResultCode());
        // Robolectric does not route activity results on its own, so the editor's result is
        // delivered to the profile screen by hand.
        shadowOf(center).receiveResult(asked, 2003, shadowOf(nick).getResultIntent());
        assertEquals("晚风", text(center, R.id.head_user_name));
        // The Mine tab header updates too, though only the profile screen received the result.
        assertEquals("晚风", text(main, R.id.head_user_name));
        assertEquals("晚风", profile(uid, "user_name"));
    }

    /** A new signature reaches the server, the profile screen and the Mine tab header. */
    @Test
    public void signatureChanges() throws Exception {
        center.findViewById(R.id.head_user_profesion).performClick();
        Intent asked = shadowOf(center).peekNextStartedActivityForResult().intent;
        EditPersonActivity edit = TestServer.follow(center, EditPersonActivity.class);
        assertEquals("介绍一下自己吧", ((EditText) edit.findViewById(R.id.edit_person_edit)).getHint().toString());
        // The counter shows characters used out of 50, starting at 0/50 for the empty field.
        assertEquals("0/50", text(edit, R.id.edit_person_text));
        ((EditText) edit.findViewById(R.id.edit_person_edit)).setText("爱穿搭");
        // Three characters typed give 3/50.
        assertEquals("3/50", text(edit, R.id.edit_person_text));
        edit.findViewById(R.id.top_right).performClick();
        TestServer.until("the signature saved", edit::isFinishing);
        // The editor's own result code is passed on, whatever it is, unlike the fixed 2003 of the
        // nickname test.
        shadowOf(center).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("爱穿搭", text(center, R.id.head_user_profesion));
        assertEquals("爱穿搭", text(main, R.id.head_user_profesion));
        assertEquals("爱穿搭", profile(uid, "user_ps"));
    }

    /** The nickname's check: an empty nickname is refused and nothing is sent. */
    @Test
    public void emptyNicknameIsRefused() throws Exception {
        // The editor is launched directly with the title extra, skipping the profile screen, since
        // only its own check is under test.
        Intent intent = new Intent(center, NickNameActivity.class).putExtra("title", "昵称");
        NickNameActivity nick = TestServer.launch(NickNameActivity.class, intent);
        nick.findViewById(R.id.top_right).performClick();
        assertEquals("昵称必须要有哦", ShadowToast.getTextOfLatestToast());
        // Still open after the tap means nothing was saved.
        assertTrue(!nick.isFinishing());
    }
}
