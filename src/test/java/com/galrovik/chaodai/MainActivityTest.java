/*
 * Launches the app through its launcher intent and waits until the home list shows an album that
 * the server replacement serves. It then clicks each bottom tab button and checks that exactly
 * that tab's view is shown. tearDown resets the server state, the default EventBus and the image
 * memory cache between tests.
 */
package com.galrovik.chaodai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() throws Exception {
        TestServer.reset();
    }

    @Test
    public void launcherShowsHomeWithTheServersAlbumsAndEachTabByItsButton() throws Exception {
        // Reading SERVER loads TestServer, which starts the server replacement and sets the
        // chaodai.* properties before the Activity is built.
        TestServer.SERVER.url();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // The home album list is the android.R.id.list inside first_listview.
        ListView home = (ListView) main.findViewById(R.id.first_listview).findViewById(android.R.id.list);
        TestServer.until("the home albums", () -> TestServer.findText(home, "早春外套合集") != null);
        assertShown(main, R.id.first_listview);

        showTab(main, R.id.layout_chat, R.id.find_list);
        showTab(main, R.id.layout_news, R.id.message_img_rl_zan);
        showTab(main, R.id.layout_me, R.id.head_user_name);
        showTab(main, R.id.layout_find, R.id.first_listview);
    }

    private static void showTab(Activity main, int button, int id) {
        main.findViewById(button).performClick();
        // until runs the main looper in 20 ms steps, so the click's handling and anything it posts
        // run before the check.
        TestServer.until("the tab of " + Integer.toHexString(button), () -> main.findViewById(id).isShown());
        assertShown(main, id);
    }

    private static void assertShown(Activity main, int id) {
        // Each id stands for one tab. The one passed must be shown and the other three must not,
        // with the hex id as the failure message.
        int[] tabs = {R.id.first_listview, R.id.find_list, R.id.message_img_rl_zan, R.id.head_user_name};
        for (int tab : tabs) {
            assertEquals(Integer.toHexString(tab), tab == id, main.findViewById(tab).isShown());
        }
    }
}
