/*
 * Edge rules behind the Discover screens. These cover: a load-more after a failure on the
 * following feed, the same feed with no sign-in, a pull-down on an empty category, and the web
 * page's back key, script bridge and outside links. The following helper reuses
 * DiscoverJobsTest.discover and then opens the following feed from the Discover tab's own title.
 * Where a failure is needed, a static UrlPath field is pointed at a path the server lacks and
 * restored in a finally, because a static field would otherwise keep the bad URL for later tests.
 */
package com.galrovik.chaodai.found;

import static com.galrovik.chaodai.TestServer.follow;
import static com.galrovik.chaodai.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.first.FirstAttentionActivity;
import com.galrovik.chaodai.found.util.JavaScriptinterface;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.widget.refresh.XListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

/** Rules the Discover and Messages jobs rest on: paging after a failure, the web page. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverRulesTest {

    @Before
    public void setUp() {
        // Only the call's side effect matters, before any screen is launched.
        TestServer.SERVER.url();
    }

    @After
    public void tearDown() throws Exception {
        // Resets the server after every test, including failed ones.
        TestServer.reset();
    }

    static FirstAttentionActivity following(String uid) {
        // The title is looked up inside the feed list's parent because Home has a view with the
        // same id.
        Activity main = DiscoverJobsTest.discover(uid);
        ((View) main.findViewById(R.id.find_list).getParent()).findViewById(R.id.first_title2).performClick();
        return follow(main, FirstAttentionActivity.class);
    }

    /** A failed load-more leaves the page counter, so the next one asks for the next page. */
    @Test
    public void followingFeedAfterAFailedLoadMoreDoesNotRepeatAPage() throws Exception {
        FirstAttentionActivity feed = following("2");
        PullToRefreshListView ptr = (PullToRefreshListView) feed.findViewById(R.id.id_stickynavlayout_innerscrollview);
        ListView rows = ptr.getRefreshableView();
        until("the followed user's pictures", () -> DiscoverJobsTest.wrapped(rows).getCount() > 0);
        List<String> first = DiscoverJobsTest.ids(DiscoverJobsTest.wrapped(rows));

        // Saves the real URL so the finally can restore it even if the wait fails.
        String url = UrlPath.myattentPictrue;
        // The path does not exist on the server, so the next load-more fails.
        UrlPath.myattentPictrue = TestServer.SERVER.url() + "index.php/Appuser/no_such_list/";
        try {
            Pull.release(ptr, true);
            until("the failed load-more to end", () -> !ptr.isRefreshing());
        } finally {
            UrlPath.myattentPictrue = url;
        }
        // A second load-more, now against the real URL.
        Pull.release(ptr, true);
        until("the load-more to end", () -> !ptr.isRefreshing());
        // The list must still equal the first load, in order; a repeated page would show up as
        // duplicate ids.
        assertEquals(first, DiscoverJobsTest.ids(DiscoverJobsTest.wrapped(rows)));
    }

    /** Without a sign-in the server answers "no data" (10001): nothing is listed, no empty state. */
    @Test
    public void followingFeedWithoutASignInShowsNothing() throws Exception {
        // An empty uid signs in as no one.
        FirstAttentionActivity feed = following("");
        PullToRefreshListView ptr = (PullToRefreshListView) feed.findViewById(R.id.id_stickynavlayout_innerscrollview);
        Pull.release(ptr, false);
        until("the refresh to end", () -> !ptr.isRefreshing());
        assertEquals(0, DiscoverJobsTest.wrapped(ptr.getRefreshableView()).getCount());
        // A "no data" answer must not show the empty-state layout either.
        assertFalse(feed.findViewById(R.id.attent_pictrue_lay).isShown());
    }

    /** A pull-down on a category with no pictures ends its refresh. */
    @Test
    public void aPullDownOnAnEmptyCategoryEndsTheRefresh() throws Exception {
        // Launched straight with an id that has no pictures; the name extra is what the screen
        // shows.
        BuyerSelectActivity category = TestServer.launch(BuyerSelectActivity.class, new Intent().putExtra("id", "999").putExtra("name", "空"));
        XListView grid = (XListView) category.findViewById(R.id.buy_select_gridview);
        // The widget's refreshing label is what the test looks for to tell that a refresh is in
        // progress.
        String refreshing = category.getString(R.string.pull_to_refresh_refreshing_label);
        // What the widget does when a pull past its header is let go.
        Method release = XListView.class.getDeclaredMethod("startRefresh");
        release.setAccessible(true);
        release.invoke(grid);
        // The label must be shown at once, then disappear once the empty answer is handled.
        assertNotNull(TestServer.findText(grid, refreshing));
        until("the refresh to end", () -> TestServer.findText(grid, refreshing) == null);
    }

    /** BACK after following a link shows the page before it; the script opens labels only; another site opens in the browser. */
    @Test
    public void webPageBackReturnsToThePreviousPageAndTheScriptOpensOnlyLabels() {
        // A page on the test server, so a link with a query stays on the same site.
        String page = TestServer.SERVER.url() + "taobao/h5";
        Intent intent = new Intent().putExtra("url", page).putExtra("title", "消息");
        ActiveWebActivity web = TestServer.launch(ActiveWebActivity.class, intent);
        WebView view = (WebView) web.findViewById(R.id.active_detail_webview);
        // The shadow WebView keeps no history of its own: record the pages as a WebView would.
        shadowOf(view).pushEntryToHistory(page);
        // A link on the same site. Afterwards the WebView's current URL is the query page, as its
        // pushed history records.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page + "?q=1");
        shadowOf(view).pushEntryToHistory(page + "?q=1");
        assertEquals(page + "?q=1", view.getUrl());

        // BACK must go to the earlier page in the WebView's history. It must neither reload
        // content with loadDataWithBaseURL nor finish the activity.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(page, view.getUrl());
        assertNull(shadowOf(view).getLastLoadDataWithBaseURL());
        assertFalse(web.isFinishing());

        // The bridge is registered under the name "android", which the page's script uses.
        JavaScriptinterface bridge = (JavaScriptinterface) shadowOf(view).getJavascriptInterface("android");
        // A "topic" call, and a "label" call with an empty id, must both start nothing.
        bridge.showToast("topic", "1");
        bridge.showToast("label", "");
        assertNull(shadowOf(web).getNextStartedActivity());

        // A link to another site must leave the WebView's last loaded URL as it was and start an
        // ACTION_VIEW intent.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://example.com/a");
        assertEquals(page + "?q=1", shadowOf(view).getLastLoadedUrl());
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
    }
}
