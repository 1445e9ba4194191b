/*
 * Robolectric tests that start MainActivity against TestServer, wait for the home feed to load,
 * then drive taps on feed rows, carousel pages and category tiles. Each tap is checked by the
 * activity it starts and that activity's "id" extra. setUp blocks until the feed adapter holds
 * seven entries, so every test begins from a loaded feed, and tearDown resets the shared server.
 * The private helpers read the feed through its inner ListView: marker finds a row's view,
 * positionOf finds an album's adapter index, and pull fires the refresh listener directly.
 */
package com.galrovik.chaodai.bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.bottom.utils.Kanner;
import com.galrovik.chaodai.first.AdActiveActivity;
import com.galrovik.chaodai.first.AdPriseActivity;
import com.galrovik.chaodai.first.AlbumClassificationActivity;
import com.galrovik.chaodai.first.BeautyActivity;
import com.galrovik.chaodai.first.TipBagsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The home album feed and its carousel, and a category, from the start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private Activity main;
    /**
     * feed is the pull-to-refresh wrapper, used for its refreshing state; list is its inner
     * ListView, which holds the adapter and takes item clicks.
     */
    private PullToRefreshListView feed;
    private ListView list;

    @Before
    public void setUp() {
        TestServer.SERVER.url();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed = (PullToRefreshListView) main.findViewById(R.id.first_listview);
        list = feed.getRefreshableView();
        // Seven entries: the pull test below counts four albums plus three entries that are not
        // albums, and the first album sits at position 2.
        TestServer.until("the home albums", () -> list.getAdapter().getCount() >= 4 + 2 + 1);
    }

    @After
    public void tearDown() throws Exception {
        TestServer.reset();
    }

    @Test
    public void browseTheFeedAndOpenAnAlbumOrATipsAlbum() {
        assertNotNull(TestServer.findText(list, "早春外套合集"));
        // The tips album is expected at adapter position 4, two rows after the first album.
        assertEquals(4, positionOf("投票：你最爱哪双鞋"));
        // the first album (position 2: the pull header and first_head come first) opens its article
        TestServer.until("the first row", () -> marker(2) != null);
        assertEquals(View.VISIBLE, marker(2).getVisibility());
        // A null view with id 0 is enough here, because the feed's item listener works from the
        // position.
        list.performItemClick(null, 2, 0);
        Activity beauty = TestServer.follow(main, BeautyActivity.class);
        assertEquals("1", beauty.getIntent().getStringExtra("id"));
        // the opened album loses its "new" marker
        TestServer.until("read", () -> marker(2).getVisibility() == View.GONE);
        // the tips album (album_class 3) opens the tips screen
        int tips = positionOf("投票：你最爱哪双鞋");
        list.performItemClick(null, tips, 0);
        assertEquals("3", TestServer.follow(main, TipBagsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void pullingUpPastTheEndAndPullingDownKeepEachAlbumOnce() throws Exception {
        pull(true);
        TestServer.until("the pull-up to end", () -> !feed.isRefreshing());
        pull(false);
        TestServer.until("the refresh", () -> !feed.isRefreshing());
        pull(true);
        TestServer.until("the second pull-up", () -> !feed.isRefreshing());
        // After a pull-up past the end, a pull-down refresh and another pull-up, the three entries
        // that are not albums still leave exactly four albums, so no page was appended twice.
        assertEquals(4, list.getAdapter().getCount() - 3);
        // The refresh keeps the newest album at the first album slot.
        assertEquals(2, positionOf("早春外套合集"));
    }

    @Test
    public void carouselPagesOpenTheFreeTrialAndTheActivity() throws Exception {
        Kanner kanner = find(list, Kanner.class);
        TestServer.until("the carousel", () -> kanner.getChildCount() > 0);
        // The carousel keeps its page views in a private field, read here by reflection because
        // the pager only holds the views it has built.
        Field f = Kanner.class.getDeclaredField("imageViews");
        f.setAccessible(true);
        List<?> pages = (List<?>) f.get(kanner);
        // pages: [copy of 13], 12, 13, [copy of 12]
        assertEquals(4, pages.size());
        ((View) pages.get(1)).performClick();
        assertEquals("12", TestServer.follow(main, AdPriseActivity.class).getIntent().getStringExtra("id"));
        ((View) pages.get(0)).performClick();
        AdActiveActivity active = TestServer.follow(main, AdActiveActivity.class);
        assertEquals("13", active.getIntent().getStringExtra("id"));
        // its content: the server's pages of campaign 13, its picture and text on top, how to take part below
        String top = TestServer.page(shadowOf((WebView) active.findViewById(R.id.adac_webView)).getLastLoadedUrl());
        assertTrue(top, top.contains("本月潮品特别活动") && top.contains("blue.png"));
        assertTrue(TestServer.page(shadowOf((WebView) active.findViewById(R.id.adac_webView2)).getLastLoadedUrl()).contains("分享到任一平台"));
        ((View) pages.get(3)).performClick();
        assertEquals("12", TestServer.follow(main, AdPriseActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void aCategoryListsItsAlbums() {
        // The category tiles sit inside the list's header, so they are found through the list and
        // not the activity.
        ViewGroup classes = (ViewGroup) list.findViewById(R.id.first_h_lay);
        TestServer.until("the categories", () -> classes.getChildCount() == 3);
        // findText returns the label; its parent is the tile that holds the clickable image.
        View wear = (View) TestServer.findText(classes, "穿搭").getParent();
        wear.findViewById(R.id.first_h_makeup_img).performClick();
        AlbumClassificationActivity category = TestServer.follow(main, AlbumClassificationActivity.class);
        ListView albums = ((PullToRefreshListView) category.findViewById(R.id.album_class_listview)).getRefreshableView();
        // This waits on a title from the category, since the list fills asynchronously after the
        // activity opens.
        TestServer.until("the category's albums", () -> TestServer.findText(albums, "投票") != null);
        assertNotNull(TestServer.findText(albums, "早春外套合集"));
        // An album from another category must not appear.
        assertEquals(null, TestServer.findText(albums, "口红"));
        assertEquals("穿搭", ((android.widget.TextView) category.findViewById(R.id.top_text)).getText().toString());
        // Position 1 is expected to open album "1", the same album the home feed opens at position
        // 2.
        albums.performItemClick(null, 1, 0);
        assertEquals("1", TestServer.follow(category, BeautyActivity.class).getIntent().getStringExtra("id"));
    }

    /** The "new" marker of the row shown at a list position, or null while it is not shown. */
    private View marker(int position) {
        // getChildAt takes an index among the visible children, so the first visible position is
        // subtracted; a row scrolled off screen gives null.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return row == null ? null : row.findViewById(R.id.first_new_img);
    }

    /**
     * Returns the adapter index of the first MainEntity whose name, with HTML tags removed, equals
     * title, or -1 if none matches; header entries are skipped by the type check.
     */
    private int positionOf(String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof com.galrovik.chaodai.base.MainEntity
                    && ((com.galrovik.chaodai.base.MainEntity) o).getName().replaceAll("<[^>]*>", "").equals(title)) {
                // For example, a name of "<b>早春外套合集</b>" is reduced to "早春外套合集" and matches.
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private void pull(boolean up) throws Exception {
        // The listener is private in PullToRefreshBase, so reflection is used to call it without
        // simulating a drag gesture.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(feed);
        // This puts the view into its refreshing state without scrolling, so the callers' waits
        // for !isRefreshing last until the feed's own code ends the refresh.
        feed.setRefreshing(false);
        if (up) {
            l.onPullUpToRefresh(feed);
        } else {
            l.onPullDownToRefresh(feed);
        }
    }

    /**
     * Depth-first search that checks v itself before its children and returns the first match in
     * child order, or null when the tree holds none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
