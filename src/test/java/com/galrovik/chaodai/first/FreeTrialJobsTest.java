/*
 * Drives the free-item screen (AdPriseActivity) and the activity screen (AdActiveActivity) under
 * Robolectric against TestServer, checking both the screens and the campaign data the server
 * returns. Each apply test signs in a user and opens a screen with a campaign id in the "id"
 * extra. It then runs shareAndApply: submit opens a share dialog, Moments starts
 * SubmitPhoneActivity for a result, and a valid number makes that screen finish with code 2100.
 * The result is handed back to the first screen, and campaign() reads "usernum" and "cy" for that
 * user straight from the server to confirm the application was stored.
 */
package com.galrovik.chaodai.first;

import static com.galrovik.chaodai.first.AlbumJobsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** Apply for a free item (AdPriseActivity) or the activity (AdActiveActivity) by sharing. */
@RunWith(RobolectricTestRunner.class)
public class FreeTrialJobsTest {

    @Before
    public void setUp() {
        TestServer.SERVER.url();
    }

    @After
    public void tearDown() throws Exception {
        TestServer.reset();
    }

    /**
     * The qualifier fixes the screen to 360x740 dp for this test only.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void applyForAFreeItemBySharing() {
        TestServer.signIn("3");
        // The applicant count is read from the server before the screen opens, so the label can be
        // checked exactly and the later +1 can be measured against it.
        int before = campaign("12", "3").get("usernum").getAsInt();
        AdPriseActivity prise = TestServer.launch(AdPriseActivity.class, intent(AdPriseActivity.class, "12"));
        TextView count = (TextView) prise.findViewById(R.id.ad_applay_num);
        TestServer.until("the campaign", () -> count.getText().toString().equals("申请潮品：" + before + "人"));
        assertEquals("新品口红免费试用", text(prise, R.id.ad_title));
        TestServer.until("the winners", () -> TestServer.findText(prise.findViewById(R.id.ad_list), "上期获奖：街拍阿杰 138****0002") != null);

        // The top-right button opens a dialog, which is closed before submit is tapped so that the
        // share dialog becomes the latest dialog.
        prise.findViewById(R.id.ad_top_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Request code 1100 belongs to this screen; AdActiveActivity uses 1101 below.
        shareAndApply(prise, R.id.ad_submit, 1100, "12");
        // These two label checks pass only because shareAndApply delivered result 2100 back to
        // this screen.
        assertEquals("已申请", text(prise, R.id.ad_submit));
        assertEquals("申请潮品：" + (before + 1) + "人", count.getText().toString());
        JsonObject held = campaign("12", "3");
        assertEquals("2", held.get("cy").getAsString());
        assertEquals(before + 1, held.get("usernum").getAsInt());

        // A second tap on a campaign already applied for gives the once-only toast rather than the
        // share dialog.
        prise.findViewById(R.id.ad_submit).performClick();
        assertEquals("已参与过,每个活动只能参与一次", ShadowToast.getTextOfLatestToast());
        // opened again, the server's answer keeps it applied
        AdPriseActivity again = TestServer.launch(AdPriseActivity.class, intent(AdPriseActivity.class, "12"));
        // A fresh instance has none of the first one's state, so "已申请" here must come from what
        // the server reports for user 3.
        TestServer.until("applied", () -> text(again, R.id.ad_submit).equals("已申请"));
    }

    @Test
    public void applyForTheActivityBySharing() {
        TestServer.signIn("2");
        AdActiveActivity active = TestServer.launch(AdActiveActivity.class, intent(AdActiveActivity.class, "13"));
        TestServer.until("the activity", () -> text(active, R.id.adac_title).equals("潮品特别活动"));
        shareAndApply(active, R.id.adac_submit, 1101, "13");
        assertEquals("2", campaign("13", "2").get("cy").getAsString());
        active.findViewById(R.id.adac_submit).performClick();
        assertEquals("已参与过,每个活动只能参与一次", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEndedCampaignAndAWrongPhoneAreRefused() {
        TestServer.signIn("1");
        AdPriseActivity ended = TestServer.launch(AdPriseActivity.class, intent(AdPriseActivity.class, "14"));
        TestServer.until("the campaign", () -> text(ended, R.id.ad_submit).equals("活动已结束"));
        ended.findViewById(R.id.ad_submit).performClick();
        assertEquals("抢购活动已结束", ShadowToast.getTextOfLatestToast());

        // The phone screen is opened directly with campaign 12, without sharing first, to test
        // number checking alone.
        SubmitPhoneActivity phone = TestServer.launch(SubmitPhoneActivity.class, intent(SubmitPhoneActivity.class, "12"));
        ((EditText) phone.findViewById(R.id.gift_phone_user)).setText("1380000");
        // "1380000" has 7 digits, against the 11 used in shareAndApply, and is refused with the
        // wrong-number toast.
        phone.findViewById(R.id.gift_phone_submit).performClick();
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        // The condition is true at once; the server is read next to show the short number recorded
        // nothing.
        TestServer.until("nothing sent", () -> true);
        // User 1 still reads "3" on campaign 12, whereas an application made in the other tests
        // reads "2".
        assertEquals("3", campaign("12", "1").get("cy").getAsString());
    }

    /** The end time is compared on a 24-hour clock: an end at 12:30 is still ahead at 11:00. */
    @Test
    public void theCampaignEndTimeIsReadOnA24HourClock() throws Exception {
        for (Class<?> screen : new Class<?>[] {AdPriseActivity.class, AdActiveActivity.class}) {
            // couclate is looked up by its declared signature of two Strings, so a change of name
            // or parameters breaks this test.
            Method couclate = screen.getDeclaredMethod("couclate", String.class, String.class);
            couclate.setAccessible(true);
            // The activity is built with its constructor alone and no onCreate, so only the
            // method's own time arithmetic runs.
            Object page = screen.getDeclaredConstructor().newInstance();
            // The result is end minus now in seconds: 12:30 − 11:00 is 90 minutes, or 5400. Boxed
            // 5400L only equals a Long, so the method must return long.
            assertEquals(5400L, couclate.invoke(page, "2026-03-08 12:30:00", "2026-03-08 11:00:00"));
            // An end an hour in the past gives −3600, a negative value.
            assertEquals(-3600L, couclate.invoke(page, "2026-03-08 12:30:00", "2026-03-08 13:30:00"));
        }
    }

    /** Taps submit, shares to Moments, and fills in the phone number on the screen that opens. */
    private static void shareAndApply(Activity screen, int submit, int request, String id) {
        // The caller must already be on a screen whose submit opens the share dialog containing
        // share_wxcircle2.
        screen.findViewById(submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wxcircle2).performClick();
        // Moments must start SubmitPhoneActivity for a result, carrying the request code and the
        // same campaign id in its "id" extra.
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SubmitPhoneActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(request, next.requestCode);
        assertEquals(id, next.intent.getStringExtra("id"));
        SubmitPhoneActivity phone = TestServer.launch(SubmitPhoneActivity.class, next.intent);
        ((EditText) phone.findViewById(R.id.gift_phone_user)).setText("13900001111");
        phone.findViewById(R.id.gift_phone_submit).performClick();
        TestServer.until("the application", phone::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // 2100 is the result code the phone screen sets on success, and the same code is fed back
        // to the caller with null data.
        assertEquals(2100, shadowOf(phone).getResultCode());
        shadowOf(screen).receiveResult(next.intent, 2100, null);
    }

    /**
     * Posts uid and qid to actbrief and returns the "data" object, from which tests read "usernum"
     * and "cy" without going through the screens.
     */
    private static JsonObject campaign(String qid, String uid) {
        return post("AppQgood/actbrief/", "uid", uid, "qid", qid).getAsJsonObject("data");
    }

    /**
     * Each screen under test, and SubmitPhoneActivity, takes its campaign id from the "id" extra.
     */
    private static Intent intent(Class<?> screen, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
