/*
 * Tests of SearchActivity, opened from the icon top_right3 on MainActivity. setUp builds
 * MainActivity, taps the icon and keeps the search screen and its box in fields for the test. Tabs
 * search_d_lay1 to search_d_lay4 choose the result list (s_fragement1 to s_fragement4). A test
 * sets the box text, taps submit or a tab, and waits with until for the rows. post and views come
 * from AlbumJobsTest: post creates users, and views is read before and after a tap on a good.
 */
package com.galrovik.chaodai.found;

import static com.galrovik.chaodai.first.AlbumJobsTest.post;
import static com.galrovik.chaodai.first.AlbumJobsTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.first.BeautyActivity;
import com.galrovik.chaodai.mine.MineOthersActivity;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Locale;

/** The global search of albums, goods, labels and users, from the Home tab's search icon. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * Set anew in setUp; JUnit makes a fresh test instance per test method, so no screen is shared
     * between tests.
     */
    private SearchActivity search;
    private EditText box;

    @Before
    public void setUp() {
        TestServer.SERVER.url();
        // Built with Robolectric directly, with no TestServer.signIn first.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.top_right3).performClick();
        search = TestServer.follow(main, SearchActivity.class);
        box = (EditText) search.findViewById(R.id.search);
    }

    @After
    public void tearDown() throws Exception {
        TestServer.reset();
    }

    @Test
    public void searchAlbumsGoodsLabelsAndUsers() {
        // albums, the first tab
        box.setText("早春");
        // The albums tab is selected first, so submit searches albums.
        search.findViewById(R.id.search_submit).performClick();
        ListView albums = (ListView) search.findViewById(R.id.s_fragement3);
        TestServer.until("the albums", () -> albums.getAdapter() != null && TestServer.findText(albums, "早春外套合集") != null);
        // A click on position 0 must open the album with id "1".
        albums.performItemClick(null, 0, 0);
        assertEquals("1", TestServer.follow(search, BeautyActivity.class).getIntent().getStringExtra("id"));

        // goods: the tab (bound from the layout's onClick) runs the same text there
        search.findViewById(R.id.search_d_lay4).performClick();
        // The goods list is a pull grid; the rows live in its refreshable view.
        android.widget.GridView goods = ((PullToRefreshGridView) search.findViewById(R.id.s_fragement4)).getRefreshableView();
        TestServer.until("the goods", () -> TestServer.findText(goods, "轻薄风衣外套") != null);
        // Only one good matches the term.
        assertEquals(1, goods.getAdapter().getCount());
        // The views value for "1" is read before the tap, and the wait needs it to change
        // afterwards.
        String before = views("1");
        goods.performItemClick(null, 0, 0);
        TestServer.until("the view counted", () -> !views("1").equals(before));

        // labels
        box.setText("穿搭");
        // The tab click alone runs the new text on labels, with no submit.
        search.findViewById(R.id.search_d_lay2).performClick();
        ListView labels = (ListView) search.findViewById(R.id.s_fragement2);
        TestServer.until("the labels", () -> labels.getAdapter() != null && TestServer.findText(labels, "穿搭") != null);
        labels.performItemClick(null, 0, 0);
        TagActivity tag = TestServer.follow(search, TagActivity.class);
        // The label page receives the label id under "lab_id".
        assertEquals("1", tag.getIntent().getStringExtra("lab_id"));

        // users
        box.setText("街拍");
        search.findViewById(R.id.search_d_lay1).performClick();
        ListView users = (ListView) search.findViewById(R.id.s_fragement1);
        TestServer.until("the users", () -> users.getAdapter() != null && TestServer.findText(users, "街拍阿杰") != null);
        users.performItemClick(null, 0, 0);
        // The user's page receives the id under "uid".
        assertEquals("2", TestServer.follow(search, MineOthersActivity.class).getIntent().getStringExtra("uid"));
    }

    /** A term with no match leaves nothing of the last term's results on any tab. */
    @Test
    public void aTermWithNoMatchEmptiesEachTab() {
        // Each row holds the tab id, its list id, a term, and a text that term brings up. Tabs are
        // visited in the order lay3, lay4, lay2, lay1.
        Object[][] tabs = { { R.id.search_d_lay3, R.id.s_fragement3, "早春", "早春外套合集" },
                { R.id.search_d_lay4, R.id.s_fragement4, "外套", "轻薄风衣外套" },
                { R.id.search_d_lay2, R.id.s_fragement2, "穿搭", "穿搭" }, { R.id.search_d_lay1, R.id.s_fragement1, "街拍", "街拍阿杰" } };
        for (Object[] tab : tabs) {
            search.findViewById((Integer) tab[0]).performClick();
            View list = search.findViewById((Integer) tab[1]);
            box.setText((String) tab[2]);
            search.findViewById(R.id.search_submit).performClick();
            // The term's text must first appear, so the check that follows has something to clear.
            TestServer.until("the results of " + tab[2], () -> TestServer.findText(list, (String) tab[3]) != null);
            box.setText("潜水镜");
            search.findViewById(R.id.search_submit).performClick();
            // The second term is taken to match nothing; the earlier text must then be gone from
            // that tab's list.
            TestServer.until("no results after " + tab[2], () -> TestServer.findText(list, (String) tab[3]) == null);
        }
    }

    /** A pull for more goods that the server fails ends the pull and says so. */
    @Test
    public void aFailedPullForMoreGoodsEndsThePullAndSaysSo() throws Exception {
        search.findViewById(R.id.search_d_lay4).performClick();
        PullToRefreshGridView goods = (PullToRefreshGridView) search.findViewById(R.id.s_fragement4);
        box.setText("外套");
        search.findViewById(R.id.search_submit).performClick();
        TestServer.until("the goods", () -> TestServer.findText(goods, "轻薄风衣外套") != null);
        // Saved so the finally restores the search URL even if the wait fails.
        String url = UrlPath.search;
        // Built on UrlPath.SERVER_URL with a path the server lacks.
        UrlPath.search = UrlPath.SERVER_URL + "index.php/no/such/";
        try {
            Pull.release(goods, true);
            TestServer.until("the pull to end", () -> !goods.isRefreshing());
        } finally {
            UrlPath.search = url;
        }
        // The failure must show this toast.
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNextPageOfUsersIsAddedBelowTheFirst() throws Exception {
        // 21 users share a name part: 20 come on the first page, one on the second
        String tag = "翻页" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase(Locale.ROOT);
        // The base-36 suffix in the tag keeps the names unique between runs. Each login name is
        // "177", then five digits of the clock, then a three-digit index: with the clock giving
        // 4567 and index 7 that is "17704567007".
        for (int i = 0; i < 21; i++) {
            String uid = post("Applogin/login/", "username", String.format("177%05d%03d", System.currentTimeMillis() % 100000, i),
                    "password", "123456").getAsJsonObject("data").get("id").getAsString();
            // Each new user gets a name that contains the shared tag.
            post("Applogin/pdata/", "uid", uid, "user_name", tag + i);
        }
        box.setText(tag);
        search.findViewById(R.id.search_d_lay1).performClick();
        ListView users = (ListView) search.findViewById(R.id.s_fragement1);
        // The first page must hold exactly 20 of the 21 users.
        TestServer.until("the first page", () -> users.getAdapter() != null && users.getAdapter().getCount() == 20);
        // scrolling comes to rest at the bottom
        users.setSelection(19);
        // Waits until the list has laid out with row 19, the last, on screen.
        TestServer.until("laid out", () -> users.getLastVisiblePosition() == 19);
        // The list's scroll listener is private to AbsListView, so reflection reads it.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        AbsListView.OnScrollListener l = (AbsListView.OnScrollListener) f.get(users);
        // Feeds the listener the list's current first visible row, its child count and its total,
        // and then an idle state, as a scroll ending at the bottom would.
        l.onScroll(users, users.getFirstVisiblePosition(), users.getChildCount(), users.getCount());
        l.onScrollStateChanged(users, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestServer.until("the second page", () -> users.getAdapter().getCount() != 20);
        // The second page's single user is added below the first 20.
        assertEquals(21, users.getAdapter().getCount());
    }
}
