/*
 * Drives the share flows end to end under Robolectric: each case opens a screen, opens its share
 * dialog or share page, taps one platform target and checks what followed. The result is read in
 * one of three ways: the share content the screen's helper last handed to the share service
 * (reached by reflection), the latest toast text, or the activity the tap started. Every test here
 * runs signed in as user 1, and TestServer is reset after each test; the toast record is cleared
 * just before each tap whose toast is asserted, so an earlier toast cannot satisfy the check.
 */
package com.galrovik.chaodai.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.first.AdPriseActivity;
import com.galrovik.chaodai.first.BeautyActivity;
import com.galrovik.chaodai.first.SubmitPhoneActivity;
import com.galrovik.chaodai.first.TipBagsActivity;
import com.galrovik.chaodai.found.TagActivity;
import com.galrovik.chaodai.mine.setup.SetUpActivity;
import com.galrovik.chaodai.mine.setup.ShareHpActivity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J: albums, tips, pictures, labels, the app and the free trial are shared through the share service. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @Before
    public void setUp() {
        // The returned URL is discarded; the call is made only for its effect on TestServer before
        // anything is launched.
        TestServer.SERVER.url();
        // No test in this class signs in again, so each share below is made as user 1.
        TestServer.signIn("1");
    }

    @After
    public void tearDown() throws Exception {
        TestServer.reset();
    }

    /**
     * The screen's id extra goes under the key "id"; the label screen further down takes "lab_id"
     * instead and is launched by hand.
     */
    private static <T extends Activity> T open(Class<T> type, String id) {
        return TestServer.launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id));
    }

    /** What the screen's share helper (field {@code name}) handed to the share service last. */
    private static BaseShareContent shared(Object screen, String name) throws Exception {
        // getDeclaredField searches only the screen's own class, so the helper field must be
        // declared there and not in a superclass.
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        Object helper = f.get(screen);
        // getField, unlike the lookup above, finds only public fields, but it also searches
        // superclasses of the helper.
        Field c = helper.getClass().getField("mController");
        return (BaseShareContent) ((UMSocialService) c.get(helper)).shareMedia;
    }

    /** Taps a target in the share dialog on screen. */
    private static Dialog tap(int target) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the tapped button opened no dialog, rather than clicking a stale dialog
        // left over from an earlier step.
        assertTrue(dialog.isShowing());
        dialog.findViewById(target).performClick();
        // The dialog is returned so a caller can check that it closed after the tap.
        return dialog;
    }

    @Test
    public void anAlbumATipsAlbumAPictureALabelAndTheAppAreShared() throws Exception {
        BeautyActivity album = open(BeautyActivity.class, "1");
        // The top-right share button is only tapped once it is shown, after the album has loaded.
        TestServer.until("the album", () -> album.findViewById(R.id.beauty_top_right).isShown());
        album.findViewById(R.id.beauty_top_right).performClick();
        Dialog dialog = tap(R.id.share_wxcircle);
        assertFalse(dialog.isShowing());
        // Album id 1 goes in as the extra, so its link must end in "/id/1".
        assertTrue(shared(album, "share").targetUrl.endsWith("/id/1"));

        TipBagsActivity tips = open(TipBagsActivity.class, "3");
        tips.findViewById(R.id.tip_bag_right).performClick();
        tap(R.id.share_qq);
        // The tips album was opened with id "3"; only the last character of the link is checked.
        assertTrue(shared(tips, "share").targetUrl.endsWith("3"));

        // a picture, from its row in the Discover tab
        MainActivity main = TestServer.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.layout_chat).performClick();
        // find_fx is looked up again on each poll because it can be null until the Discover tab
        // has built its rows.
        TestServer.until("the Discover pictures", () -> main.findViewById(R.id.find_fx) != null
                && main.findViewById(R.id.find_fx).isShown());
        ShadowToast.reset();
        main.findViewById(R.id.find_fx).performClick();
        tap(R.id.share_wechat);
        // Toasts raised by the dialog end in a full stop; the share page's toast below has none,
        // so the two texts are asserted separately.
        assertEquals("分享成功.", ShadowToast.getTextOfLatestToast());

        TagActivity label = TestServer.launch(TagActivity.class,
                new Intent(main, TagActivity.class).putExtra("lab_id", "1"));
        label.findViewById(R.id.tag_top_right).performClick();
        ShadowToast.reset();
        tap(R.id.share_qzone);
        assertEquals("分享成功.", ShadowToast.getTextOfLatestToast());

        SetUpActivity settings = TestServer.launch(SetUpActivity.class, new Intent());
        settings.findViewById(R.id.set_up_fxhp).performClick();
        // The settings entry starts a separate share page whose platform buttons sit on the page
        // itself, so no dialog is tapped there.
        ShareHpActivity app = TestServer.follow(settings, ShareHpActivity.class);
        ShadowToast.reset();
        app.findViewById(R.id.share_wxcircle).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingAFreeTrialLeadsToTheApplication() throws Exception {
        AdPriseActivity trial = open(AdPriseActivity.class, "12");
        // Each poll clicks the submit button again, until a click leaves a dialog showing.
        TestServer.until("the campaign", () -> {
            trial.findViewById(R.id.ad_submit).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        tap(R.id.share_wxcircle2);
        // This target does not finish with a toast: it starts the phone submission screen for a
        // result, with request code 1100.
        ShadowActivity.IntentForResult apply = shadowOf(trial).getNextStartedActivityForResult();
        assertEquals(SubmitPhoneActivity.class.getName(), apply.intent.getComponent().getClassName());
        assertEquals(1100, apply.requestCode);

        // The same trial screen also has an ordinary share dialog behind its top-right button,
        // checked through its toast.
        trial.findViewById(R.id.ad_top_right).performClick();
        ShadowToast.reset();
        tap(R.id.share_weibo);
        assertEquals("分享成功.", ShadowToast.getTextOfLatestToast());
    }
}
