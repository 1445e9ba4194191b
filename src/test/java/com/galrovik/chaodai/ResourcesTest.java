/*
 * Inflates activity_main with no parent and checks that each of the ids the main screen relies on
 * is found. A missing id fails with that id in hex.
 */
package com.galrovik.chaodai;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void mainLayoutHasTheViewsMainActivityLooksUp() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.activity_main, null);
        int[] ids = {R.id.frame_content, R.id.layout_news, R.id.layout_find, R.id.layout_chat,
                R.id.layout_me, R.id.menu_item_tv_chat, R.id.menu_item_tv_find,
                R.id.menu_item_tv_me, R.id.menu_item_tv_news, R.id.toggle_btn};
        for (int id : ids) {
            assertNotNull(Integer.toHexString(id), root.findViewById(id));
        }
    }
}
