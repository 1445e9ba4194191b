/*
 * Drives the sign-in screens end to end under Robolectric against TestServer: password login,
 * QQ/WeChat/Weibo sign-in and first sign-up, phone registration, password reset, logout and the
 * double-BACK exit, plus the refusals each screen gives. Most tests begin with logOut, which signs
 * a user in, walks Mine → Settings → log out and returns the login screen that follows. Results
 * are checked in three places: toasts and dialogs, the started intents, and the shared
 * preferences. Account changes are also confirmed by posting straight to the server. System
 * properties under chaodai.signin. choose the third-party identity and are cleared after each
 * test, together with the recorded push tags and the TestServer state.
 */
package com.galrovik.chaodai.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.mine.setup.SetUpActivity;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/** Log in, sign in and up with QQ/WeChat/Weibo, register, reset the password, exit, push tags. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Suffixes of the chaodai.signin.* system properties that the tests set before a
     * QQ/WeChat/Weibo tap; tearDown clears each one so an identity never carries into the next
     * test.
     */
    private static final String[] SIGN_IN = { "uid", "name", "avatar", "city", "token" };

    @Before
    public void setUp() {
        // The returned URL is discarded; the call is made only for its effect on the server object
        // before each test.
        TestServer.SERVER.url();
    }

    @After
    public void tearDown() throws Exception {
        // Without this, a later test that taps a social button with no uid set would sign in with
        // the previous test's identity, instead of taking the no-identity branch checked in
        // socialSignInBranches.
        for (String key : SIGN_IN) {
            System.clearProperty("chaodai.signin." + key);
        }
        // logOut waits for lastTags to equal exactly the signed-in uid; resetting it to null keeps
        // an earlier test's tags from satisfying that wait too early.
        JPushInterface.lastTags = null;
        TestServer.reset();
    }

    @Test
    public void pushTagIsTheUserAndLogoutClearsIt() {
        // logOut already waited for the tag set to be exactly {"2"}, so the checks below show that
        // logging out removed the tag and emptied the stored id (a missing key reads as "").
        logOut("2");
        assertFalse(JPushInterface.lastTags.contains("2"));
        assertEquals("", pref("id"));
    }

    @Test
    public void logInWithPhoneAndPassword() {
        // The phone 13800000003 belongs to the server's account with uid 3, which differs from the
        // uid 1 just logged out, so the stored id proves the new login was saved.
        LoginActivity login = logOut("1");
        type(login, R.id.login_user, "13800000003");
        type(login, R.id.login_pass, "123456");
        login.findViewById(R.id.login_submit).performClick();
        awaitMain(login);
        assertEquals("3", pref("id"));
    }

    @Test
    public void logInWithQqWeChatWeiboForExistingAccounts() throws Exception {
        LoginActivity login = logOut("1");
        // This QQ openid is already bound to uid 2, so no profile screens appear and the main
        // screen opens directly.
        System.setProperty("chaodai.signin.uid", "seed-qq-openid-2");
        login.findViewById(R.id.login_qq).performClick();
        awaitMain(login);
        assertEquals("2", pref("id"));

        // Each row is {expected uid, channel, openid}; any channel other than "wx" selects the
        // Weibo path and button.
        String[][] others = { { "3", "wx", "wx-openid-3" }, { "1", "wb", "wb-uid-1" } };
        for (String[] o : others) {
            // Binds the openid to the uid on the server first, so the tap that follows signs in to
            // an existing account rather than signing up.
            post(o[1].equals("wx") ? UrlPath.safeBdwx : UrlPath.safeBdwb, "uid", o[0], "openid", o[2]);
            System.setProperty("chaodai.signin.uid", o[2]);
            // A fresh login screen for each channel, since the previous one has already moved on
            // to the main screen.
            LoginActivity again = TestServer.launch(LoginActivity.class, new Intent());
            again.findViewById(o[1].equals("wx") ? R.id.login_wx : R.id.login_wb).performClick();
            awaitMain(again);
            assertEquals(o[0], pref("id"));
        }
    }

    @Test
    public void signUpWithWeChatThenSexAndIdentity() throws Exception {
        LoginActivity login = logOut("1");
        // No account holds this openid yet, so the tap creates one and opens the sex choice
        // instead of the main screen.
        System.setProperty("chaodai.signin.uid", "wx-openid-new");
        System.setProperty("chaodai.signin.name", "微信新友");
        System.setProperty("chaodai.signin.avatar", "http://example.invalid/a.png");
        login.findViewById(R.id.login_wx).performClick();
        awaitStart(login, ProfessionalActivity.class);
        ProfessionalActivity sex = TestServer.follow(login, ProfessionalActivity.class);
        // The second switch selects 本宫 and the sbz switch below selects 上班族, as the preference and
        // server checks expect; on this path the identity step leads straight to the main screen.
        sex.findViewById(R.id.profession_unchecked2).performClick();
        sex.findViewById(R.id.profession_next).performClick();
        OccurActivity occur = TestServer.follow(sex, OccurActivity.class);
        occur.findViewById(R.id.occur_sbz_checked).performClick();
        occur.findViewById(R.id.occor_next).performClick();
        awaitMain(occur);

        assertEquals("微信新友", pref("name"));
        assertEquals("本宫", pref("sex"));
        assertEquals("上班族", pref("professional"));
        // Asking the server about the same openid again now answers status 1 with the finished
        // profile, showing the choices were saved on the server and not only locally.
        JSONObject again = post(UrlPath.validationWX, "openid", "wx-openid-new");
        assertEquals("1", again.getString("status"));
        JSONObject user = again.getJSONObject("data");
        assertEquals(pref("id"), user.getString("uid"));
        assertEquals("本宫", user.getString("user_sex"));
        assertEquals("上班族", user.getString("user_occup"));
    }

    @Test
    public void registerWithPhoneCodeAndPasswordThenCompleteTheProfile() throws Exception {
        LoginActivity login = logOut("1");
        login.findViewById(R.id.login_zc).performClick();
        RegisteredActivity reg = TestServer.follow(login, RegisteredActivity.class);
        // sendCode returns the code the server generated, which the screen also kept under yzm, so
        // entering it passes the screen's own comparison.
        String code = sendCode(reg, "13900000009");
        type(reg, R.id.forget_pass_yanzm, code);
        type(reg, R.id.forget_pass_pass, "abc12345");
        reg.findViewById(R.id.forget_pass_submit).performClick();
        awaitStart(reg, ProfessionalActivity.class);
        ProfessionalActivity sex = TestServer.follow(reg, ProfessionalActivity.class);
        // Switch 1 selects 朕 and the xsd switch selects 学生党; both are matched below against the
        // server's record.
        sex.findViewById(R.id.profession_unchecked1).performClick();
        sex.findViewById(R.id.profession_next).performClick();
        OccurActivity occur = TestServer.follow(sex, OccurActivity.class);
        occur.findViewById(R.id.occur_xsd_checked).performClick();
        occur.findViewById(R.id.occor_next).performClick();
        // Phone registration has one more step than WeChat sign-up: after the identity comes the
        // nickname screen.
        PerfectInformationActivity info = TestServer.follow(occur, PerfectInformationActivity.class);
        type(info, R.id.nick_name_edit, "小新");
        info.findViewById(R.id.occor_next).performClick();
        awaitMain(info);

        // Logging in through the server with the new phone and password proves the account exists
        // with these credentials and the completed profile.
        JSONObject entry = post(UrlPath.loginEntry, "username", "13900000009", "password", "abc12345");
        assertEquals("1", entry.getString("status"));
        JSONObject user = entry.getJSONObject("data");
        assertEquals(pref("id"), user.getString("uid"));
        assertEquals("小新", user.getString("user_name"));
        assertEquals("朕", user.getString("user_sex"));
        assertEquals("学生党", user.getString("user_occup"));
    }

    @Test
    public void resetTheForgottenPasswordWithAnSmsCode() throws Exception {
        LoginActivity login = logOut("1");
        login.findViewById(R.id.login_forget).performClick();
        ForgetPassActivity forget = TestServer.follow(login, ForgetPassActivity.class);
        String code = sendCode(forget, "13800000003");
        type(forget, R.id.forget_pass_yanzm, code);
        type(forget, R.id.forget_pass_pass, "newpass88");
        forget.findViewById(R.id.forget_pass_submit).performClick();
        // The screen finishes itself once the server accepts the reset; afterwards only the new
        // password works and the old one answers status 0.
        TestServer.until("the reset", forget::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", post(UrlPath.loginEntry, "username", "13800000003", "password", "newpass88").getString("status"));
        assertEquals("0", post(UrlPath.loginEntry, "username", "13800000003", "password", "123456").getString("status"));
    }

    @Test
    public void backTwiceOnMainExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first BACK must not call System.exit and only shows the hint toast; the second,
        // right after it, exits with status 0 and finishes the activity.
        assertFalse(exitStopped(() -> main.dispatchKeyEvent(back)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertTrue(exitStopped(() -> main.dispatchKeyEvent(back)));
        assertTrue(main.isFinishing());
    }

    /** LoginActivity's refusals and the server's answers other than success (the button works again). */
    @Test
    public void passwordLoginRefusalsAndBans() {
        LoginActivity login = TestServer.launch(LoginActivity.class, new Intent());
        // submit reads the toast right after the click, so these first two refusals come from
        // local checks with no server round trip: an empty user name, then a 5-character password.
        assertEquals("用户名密码不能为空", submit(login, "", "123456"));
        assertEquals("密码错误", submit(login, "13800000001", "12345"));
        // awaitToast waits for the server's answer: an unknown phone, a wrong password, and the
        // permanently banned account 13800000005.
        assertEquals("账号尚未注册", awaitToast(login, "13911111111", "123456"));
        assertEquals("用户名密码错误", awaitToast(login, "13800000001", "654321"));
        assertEquals("您的账号被举报违规，已永久停用", awaitToast(login, "13800000005", "123456"));
        // After each refusal the submit button must be clickable again, or the user could not
        // retry.
        assertTrue(login.findViewById(R.id.login_submit).isClickable());

        // Account 13800000004 has a temporary ban, answered with a dialog; its number of days can
        // vary, so only the start and end of the message are compared.
        submit(login, "13800000004", "123456");
        TestServer.until("the ban dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.startsWith("您的账号被举报违规已禁用,") && message.endsWith("日可登录"));
        assertTrue(login.findViewById(R.id.login_submit).isClickable());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Third-party sign-in: no identity, an unfinished profile (10031), a banned account. */
    @Test
    public void socialSignInBranches() throws Exception {
        LoginActivity login = TestServer.launch(LoginActivity.class, new Intent());
        // tearDown cleared chaodai.signin.uid, so this tap has no identity: nothing starts and the
        // QQ button becomes clickable again.
        login.findViewById(R.id.login_qq).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.findViewById(R.id.login_qq).isClickable());

        // Creates a QQ account with only a name, leaving the profile unfinished; the tap must then
        // send the user to the sex choice with that uid and type 1.
        String uid = post(UrlPath.loginQQ, "openid", "qq-half", "user_name", "半途").getJSONObject("data").getString("uid");
        System.setProperty("chaodai.signin.uid", "qq-half");
        login.findViewById(R.id.login_qq).performClick();
        awaitStart(login, ProfessionalActivity.class);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(uid, next.getStringExtra("uid"));
        assertEquals("1", next.getStringExtra("type"));

        // A new screen is needed because the previous one has already started
        // ProfessionalActivity.
        login = TestServer.launch(LoginActivity.class, new Intent());
        // Binds openid qq-banned to uid 5, the permanently banned account, so this QQ sign-in must
        // end with the ban toast and no screen started.
        assertEquals("1", post(UrlPath.safeBdqq, "uid", "5", "openid", "qq-banned").getString("status"));
        System.setProperty("chaodai.signin.uid", "qq-banned");
        login.findViewById(R.id.login_qq).performClick();
        LoginActivity banned = login;
        TestServer.until("the ban toast", () -> "您的账号被举报违规，已永久停用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(banned.findViewById(R.id.login_qq).isClickable());
        assertNull(shadowOf(banned).getNextStartedActivity());
    }

    /** First sign-in through QQ and Weibo: the account is made and the sex choice opens. */
    @Test
    public void signUpWithQqAndWeiboOpensTheSexChoice() throws Exception {
        int[] buttons = { R.id.login_qq, R.id.login_wb };
        for (int button : buttons) {
            // Resource ids differ, so each button gets its own openid ("new-" followed by the id's
            // decimal value) and a name built the same way.
            String openid = "new-" + button;
            System.setProperty("chaodai.signin.uid", openid);
            System.setProperty("chaodai.signin.name", "新人" + button);
            LoginActivity login = TestServer.launch(LoginActivity.class, new Intent());
            login.findViewById(button).performClick();
            awaitStart(login, ProfessionalActivity.class);
            assertEquals("新人" + button, pref("name"));
            String path = button == R.id.login_qq ? UrlPath.validationQQ : UrlPath.validationWB;
            JSONObject half = post(path, "openid", openid);
            // An openid that signed up but has not finished its profile is answered with data
            // 10031 and the uid in info, which must be the uid handed to the sex choice.
            assertEquals("10031", half.getString("data"));
            assertEquals(half.getString("info"), shadowOf(login).getNextStartedActivity().getStringExtra("uid"));
        }
    }

    /** Registration: a phone already registered; sex and identity must be chosen; BACK on the sex choice. */
    @Test
    public void registrationRefusals() {
        RegisteredActivity reg = TestServer.launch(RegisteredActivity.class, new Intent());
        // 13800000002 is already registered, so the server refuses and no next screen starts.
        String code = sendCode(reg, "13800000002");
        type(reg, R.id.forget_pass_yanzm, code);
        type(reg, R.id.forget_pass_pass, "abc12345");
        reg.findViewById(R.id.forget_pass_submit).performClick();
        TestServer.until("the answer", () -> "此账号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(reg).getNextStartedActivity());

        // Launched directly with extras rather than through sign-up, to test the screens' own
        // checks; the off drawables show that nothing is selected at the start.
        ProfessionalActivity sex = TestServer.launch(ProfessionalActivity.class,
                new Intent().putExtra("uid", "2").putExtra("type", "2"));
        assertEquals(R.drawable.img_sex_maleun, shadowOf(((ImageView) sex.findViewById(R.id.profession_img1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.img_switch_off, shadowOf(((ImageView) sex.findViewById(R.id.profession_unchecked1)).getDrawable()).getCreatedFromResId());
        sex.findViewById(R.id.profession_next).performClick();
        assertEquals("请先选择性别", ShadowToast.getTextOfLatestToast());
        OccurActivity occur = TestServer.launch(OccurActivity.class,
                new Intent().putExtra("sex", "朕").putExtra("uid", "2").putExtra("type", "2"));
        occur.findViewById(R.id.occor_next).performClick();
        assertEquals("请先选择身份", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sex).getNextStartedActivity());
        assertNull(shadowOf(occur).getNextStartedActivity());

        // BACK on the sex choice asks for confirmation because going back means registering again;
        // accepting finishes the screen once the main looper has run.
        sex.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("返回后需要重新注册", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sex.isFinishing());
    }

    /** ForgetPassActivity's checks, in the order the code makes them. */
    @Test
    public void passwordResetRefusals() {
        ForgetPassActivity forget = TestServer.launch(ForgetPassActivity.class, new Intent());
        // A 5-digit phone is refused before any code is sent.
        type(forget, R.id.forget_pass_phone, "12345");
        forget.findViewById(R.id.forget_pass_btn).performClick();
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        // An empty code and password are caught before the phone and code checks below.
        assertEquals("内容不能为空", reset(forget, "13800000001", "", ""));
        String code = sendCode(forget, "13800000001");
        // With a real code sent to 13800000001, each line breaks one rule: a 10-digit phone, a
        // phone other than the one the code went to, a wrong code, and passwords of 5 and 17
        // characters, outside 6-16.
        assertEquals("手机号错误", reset(forget, "1380000000", code, "abcdef"));
        assertEquals("请检查验证码是否正确", reset(forget, "13800000003", code, "abcdef"));
        // Picks a code certain to differ from the real one: 000000, or 111111 when 000000 is the
        // real code.
        assertEquals("请检查验证码是否正确", reset(forget, "13800000001", code.equals("000000") ? "111111" : "000000", "abcdef"));
        assertEquals("密码需设置6-16位", reset(forget, "13800000001", code, "abcde"));
        assertEquals("密码需设置6-16位", reset(forget, "13800000001", code, "abcdefghijklmnopq"));
        // Stores the send time as 31 minutes before now, formatted by StringUtils.compareDate2, so
        // otherwise valid input is refused as expired and the screen stays open.
        PreferenceUtils.setPrefString(forget, "yzmsj", com.galrovik.chaodai.util.StringUtils.compareDate2(
                System.currentTimeMillis() / 1000 - 31 * 60));
        assertEquals("验证码超时", reset(forget, "13800000001", code, "abcdef"));
        assertFalse(forget.isFinishing());
    }

    // ----- helpers -----

    /** From the start: Mine → Settings → log out (the exit stopped) → the login screen. */
    private static LoginActivity logOut(String uid) {
        // Marks uid as signed in before MainActivity is built, so the main screen starts as that
        // user.
        TestServer.signIn(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the push tags are exactly {uid}, so the later check that logout removed the
        // tag means something.
        TestServer.until("the push tag", () -> Collections.singleton(uid).equals(JPushInterface.lastTags));
        main.findViewById(R.id.layout_me).performClick();
        // The settings button sits in the Mine tab's header and can only be tapped once that tab
        // is shown.
        TestServer.until("the Mine tab", () -> main.findViewById(R.id.head_uc_set).isShown());
        main.findViewById(R.id.head_uc_set).performClick();
        SetUpActivity settings = TestServer.follow(main, SetUpActivity.class);
        settings.findViewById(R.id.set_up_tcdl).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The assertion requires the confirmed logout to try System.exit with status 0;
        // exitStopped stops that exit, so the test can go on to the login screen that settings
        // started.
        assertTrue(exitStopped(() -> {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }));
        return TestServer.follow(settings, LoginActivity.class);
    }

    /** Runs the action with System.exit stopped; tells whether it tried to exit. */
    private static boolean exitStopped(Runnable action) {
        // An array so the anonymous SecurityManager can write the flag; it stays false if no exit
        // is tried or if the exit status is nonzero.
        boolean[] exited = { false };
        SecurityManager old = System.getSecurityManager();
        // Both checkPermission overrides allow everything, so only exits are affected while the
        // action runs.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = status == 0;
                // Throwing is what keeps the JVM running; the exception unwinds the action to the
                // catch below.
                throw new SecurityException("exit stopped");
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the exit, stopped where it was called
        } finally {
            // Restores the previous manager even when the action fails, so later code can exit
            // normally.
            System.setSecurityManager(old);
        }
        return exited[0];
    }

    /**
     * RegisteredActivity and ForgetPassActivity share the forget_pass_* ids, so this works on
     * both; it waits for the send toast, takes the code the server recorded for the phone, and
     * checks that the screen stored the same value under yzm.
     */
    private static String sendCode(Activity screen, String phone) {
        type(screen, R.id.forget_pass_phone, phone);
        screen.findViewById(R.id.forget_pass_btn).performClick();
        TestServer.until("the code sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = TestServer.SERVER.lastSmsCode(phone);
        assertEquals(code, PreferenceUtils.getPrefString(screen, "yzm", ""));
        return code;
    }

    private static String reset(ForgetPassActivity forget, String phone, String code, String pass) {
        type(forget, R.id.forget_pass_phone, phone);
        type(forget, R.id.forget_pass_yanzm, code);
        type(forget, R.id.forget_pass_pass, pass);
        // Clears earlier toasts, so the returned text belongs only to this tap, or is null if the
        // tap shows no toast at once.
        ShadowToast.reset();
        forget.findViewById(R.id.forget_pass_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String submit(LoginActivity login, String user, String pass) {
        type(login, R.id.login_user, user);
        type(login, R.id.login_pass, pass);
        ShadowToast.reset();
        login.findViewById(R.id.login_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String awaitToast(LoginActivity login, String user, String pass) {
        submit(login, user, pass);
        // Waits for any toast; submit has already cleared the old one.
        TestServer.until("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the main screen to be started from the screen given (and takes its intent). */
    private static void awaitMain(Activity from) {
        awaitStart(from, MainActivity.class);
        // Takes the MainActivity intent off the queue, so a later awaitStart or
        // getNextStartedActivity sees the next start and not this one.
        shadowOf(from).getNextStartedActivity();
    }

    private static void awaitStart(Activity from, Class<? extends Activity> next) {
        // peek leaves the intent queued, so TestServer.follow or getNextStartedActivity can still
        // take it.
        TestServer.until(next.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(next.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String pref(String key) {
        // Reads the application's shared preferences; a missing key reads as "".
        return PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), key, "");
    }

    /** A form POST to the server replacement, as the app sends them. */
    private static JSONObject post(String url, String... pairs) throws Exception {
        // Arguments alternate name and value, and values are URL-encoded in UTF-8: post(url,
        // "uid", "2", "lid", "2") sends uid=2&lid=2, and a space in a value becomes +.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, which fails the test; the body must be a JSON
        // object.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
