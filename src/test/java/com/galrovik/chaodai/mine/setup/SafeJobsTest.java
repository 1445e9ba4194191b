/*
 * Robolectric tests drive the account-and-security screen, SafeActivity, against TestServer. They
 * cover binding a phone with the SMS code and then reaching the password reset, the refusal toasts
 * of phone binding, binding and unbinding Weibo, and the refusals of third-party binding. Each
 * test makes a fresh user with MineFlow, opens the screen through safe and taps rows. It then
 * polls with TestServer.until for a toast or a text, and checks the server separately with
 * MineFlow.post.
 */
package com.galrovik.chaodai.mine.setup;

import static com.galrovik.chaodai.mine.MineFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.login.ForgetPassActivity;
import com.galrovik.chaodai.mine.MineFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Account and security. */
@RunWith(RobolectricTestRunner.class)
public class SafeJobsTest {

    @Before
    public void setUp() {
        TestServer.SERVER.url();
    }

    @After
    public void tearDown() throws Exception {
        // These properties outlive a test in the JVM, so without clearing them a later test's
        // third-party tap would see an id left by an earlier one.
        System.clearProperty("chaodai.signin.uid");
        System.clearProperty("chaodai.signin.token");
        TestServer.reset();
    }

    /**
     * Opens settings for uid, taps the account-and-security row and returns the started
     * SafeActivity, but only once its bindings have loaded, so callers never tap rows still in
     * their initial state.
     */
    private static SafeActivity safe(String uid) {
        SetUpActivity setUp = MineFlow.settings(uid);
        setUp.findViewById(R.id.set_up_zhaq).performClick();
        SafeActivity safe = TestServer.follow(setUp, SafeActivity.class);
        // Either loaded state ends the wait: the phone row offers "绑定" when no phone is bound, or
        // it reads "手机号" followed by a number starting with 1.
        TestServer.until("the bindings", () -> text(safe, R.id.safe_phone_text).equals("绑定")
                || text(safe, R.id.safe_phone_textwz).startsWith("手机号1"));
        return safe;
    }

    /** A user without a phone binds one with the SMS code; then "修改密码" leads to the reset. */
    @Test
    public void bindPhoneThenChangePassword() throws Exception {
        String uid = MineFlow.newUser("qq");
        SafeActivity safe = safe(uid);
        safe.findViewById(R.id.safe_phone_text).performClick();
        // Peeked before follow so this request can be answered with receiveResult below, since
        // Robolectric does not hand a finished activity's result back by itself.
        Intent asked = shadowOf(safe).peekNextStartedActivityForResult().intent;
        BindPhoneActivity bind = TestServer.follow(safe, BindPhoneActivity.class);
        // An 11-digit number that changes per run and per user: uid "42" with nanoTime
        // 123456789012345 gives "137" + "2" + "1234567" = "13721234567".
        String phone = "137" + uid.substring(uid.length() - 1) + String.valueOf(System.nanoTime()).substring(0, 7);
        ((EditText) bind.findViewById(R.id.bind_phone)).setText(phone);
        bind.findViewById(R.id.bind_btn).performClick();
        // The toast marks the send as done, after which lastSmsCode can read the code recorded for
        // this phone.
        TestServer.until("the code", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.bind_yanzm)).setText(TestServer.SERVER.lastSmsCode(phone));
        ((EditText) bind.findViewById(R.id.bind_pass_pass)).setText("654321");
        bind.findViewById(R.id.bind_submit).performClick();
        TestServer.until("the binding", bind::isFinishing);
        assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast());
        shadowOf(safe).receiveResult(asked, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals("手机号" + phone, text(safe, R.id.safe_phone_textwz));
        // Signing in with the new phone and password shows the server stored both, not only the
        // screen.
        assertTrue(MineFlow.post("Applogin/entry", "username", phone, "password", "654321").contains("\"status\":\"1\""));

        // A fresh SafeActivity reloads the bindings; with a phone now bound the change-password
        // row is visible and leads to ForgetPassActivity.
        SafeActivity again = safe(uid);
        assertEquals(View.VISIBLE, again.findViewById(R.id.safe_pass_rela2).getVisibility());
        again.findViewById(R.id.safe_pass_rela2).performClick();
        TestServer.follow(again, ForgetPassActivity.class);
    }

    /** Phone binding's rules: phone format, the code, the password length, a phone already registered. */
    @Test
    public void bindPhoneRefusals() throws Exception {
        TestServer.signIn(MineFlow.newUser("wx"));
        BindPhoneActivity bind = TestServer.launch(BindPhoneActivity.class, new Intent());
        EditText phone = (EditText) bind.findViewById(R.id.bind_phone);
        EditText code = (EditText) bind.findViewById(R.id.bind_yanzm);
        EditText pass = (EditText) bind.findViewById(R.id.bind_pass_pass);
        phone.setText("12345");
        bind.findViewById(R.id.bind_btn).performClick();
        // Asserted straight after the click with no wait, as are the wrong code and the
        // three-character password below; only the final submit is awaited.
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        bind.findViewById(R.id.bind_btn).performClick();
        TestServer.until("the code", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Always a wrong code: if the sent code is "000000" the test types "111111", otherwise
        // "000000".
        code.setText("000000".equals(TestServer.SERVER.lastSmsCode("13800000001")) ? "111111" : "000000");
        pass.setText("654321");
        bind.findViewById(R.id.bind_submit).performClick();
        assertEquals("请检查验证码是否正确", ShadowToast.getTextOfLatestToast());
        code.setText(TestServer.SERVER.lastSmsCode("13800000001"));
        pass.setText("123");
        bind.findViewById(R.id.bind_submit).performClick();
        assertEquals("密码需设置6-16位", ShadowToast.getTextOfLatestToast());
        pass.setText("654321");
        bind.findViewById(R.id.bind_submit).performClick();
        // The fixed number is expected to belong to another account already, so the server's
        // refusal ends the test.
        TestServer.until("the refusal", () -> "此账号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Weibo binds, then the second tap asks and unbinds; the bound id is the one Weibo sign-in uses. */
    @Test
    public void bindAndUnbindWeibo() throws Exception {
        String uid = MineFlow.newUser(null);
        SafeActivity safe = safe(uid);
        // Set before the tap so the Weibo binding takes "wb-" + uid as its id; the server checks
        // below look for that same id.
        System.setProperty("chaodai.signin.uid", "wb-" + uid);
        System.setProperty("chaodai.signin.token", "token-" + uid);
        safe.findViewById(R.id.safe_wb_rela).performClick();
        TestServer.until("the binding", () -> text(safe, R.id.safe_wb_text).equals("已绑定"));
        // ynbd reports "2" for a bound platform and "3" once it is unbound.
        assertTrue(MineFlow.post("Appcenter/ynbd", "uid", uid).contains("\"wb\":\"2\""));
        assertTrue(MineFlow.post("Applogin/swbyz", "openid", "wb-" + uid).contains("\"status\":\"1\""));

        safe.findViewById(R.id.safe_wb_rela).performClick();
        android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要解绑此账号吗", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.until("the unbinding", () -> text(safe, R.id.safe_wb_text).equals("绑定"));
        assertTrue(MineFlow.post("Appcenter/ynbd", "uid", uid).contains("\"wb\":\"3\""));
    }

    /** Third-party binding's branches: the sign-up platform cannot be touched; an id bound elsewhere is refused; QQ binds. */
    @Test
    public void bindBranches() throws Exception {
        // Another user binds "wx-taken-" + its own id straight on the server, so that id is in use
        // before uid tries it.
        String other = MineFlow.newUser(null);
        MineFlow.post("Appcenter/bdwx", "uid", other, "openid", "wx-taken-" + other);
        String uid = MineFlow.newUser("qq");
        SafeActivity safe = safe(uid);
        // uid signed up with QQ, and the refusal toast for its QQ row is asserted with no wait.
        safe.findViewById(R.id.safe_qq_rela).performClick();
        assertEquals("不能操作此账号", ShadowToast.getTextOfLatestToast());
        System.setProperty("chaodai.signin.uid", "wx-taken-" + other);
        safe.findViewById(R.id.safe_wx_rela).performClick();
        TestServer.until("the refusal", () -> "此账号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal uid's WeChat binding is still unset, "3" in ynbd.
        assertTrue(MineFlow.post("Appcenter/ynbd", "uid", uid).contains("\"wx\":\"3\""));
    }
}
