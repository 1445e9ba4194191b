/*
 * Robolectric tests that drive the Discover tab through the app's real screens against the test
 * server. Each test signs in a user id, launches MainActivity, switches to Discover and taps
 * through to a sub-screen. It then waits with until for data that arrives asynchronously, and
 * checks rows by text or by Picture id. The static helpers unwrap header adapters, list item ids,
 * retry taps, and post forms straight to the server. Tests that change server state (following a
 * user or a label) undo it in a finally with post, so a failed assertion leaves nothing behind.
 */
package com.galrovik.chaodai.found;

import static com.galrovik.chaodai.TestServer.findText;
import static com.galrovik.chaodai.TestServer.follow;
import static com.galrovik.chaodai.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.base.Picture;
import com.galrovik.chaodai.first.AttentActivity;
import com.galrovik.chaodai.first.BeautyDetailActivity;
import com.galrovik.chaodai.first.FirstAttentionActivity;
import com.galrovik.chaodai.mine.FindFriendActivity;
import com.galrovik.chaodai.widget.refresh.XListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The Discover tab, its sub-screens and a label page, from the start. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    @Before
    public void setUp() {
        // Only the call's side effect matters here; its result is dropped, and it runs before any
        // screen is launched.
        TestServer.SERVER.url();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including failed ones, so each test starts from the server's
        // reset state.
        TestServer.reset();
    }

    /** MainActivity with the Discover tab shown, signed in as the user given. */
    static Activity discover(String uid) {
        // Signing in comes before the launch so MainActivity starts as that user.
        TestServer.signIn(uid);
        Activity main = TestServer.launch(MainActivity.class, new Intent());
        // A click on layout_chat is what switches MainActivity to the Discover tab.
        main.findViewById(R.id.layout_chat).performClick();
        return main;
    }

    /**
     * The lists here carry headers or footers, so getAdapter returns a HeaderViewListAdapter; the
     * wrapped adapter's count excludes those rows. A list without one would fail the cast.
     */
    static Adapter wrapped(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Keeps the adapter's order and any duplicates, so callers can compare order and detect a
     * repeated page. Every item must be a Picture or the cast fails.
     */
    static List<String> ids(Adapter a) {
        List<String> l = new ArrayList<String>();
        for (int i = 0; i < a.getCount(); i++) {
            l.add(((Picture) a.getItem(i)).getId());
        }
        return l;
    }

    /** Taps a view until the screen starts the next Activity (its data arrives asynchronously). */
    static void tapUntilStarted(Activity from, View v) {
        // A single click can land before the screen's data and start nothing, so it is repeated.
        // peekNextStartedActivity leaves the intent queued for the caller to take.
        until("a tap on " + v + " to open a screen", () -> {
            v.performClick();
            return shadowOf(from).peekNextStartedActivity() != null;
        });
    }

    /** Posts a form to the server replacement and returns the JSON text. */
    static String post(String path, String form) throws Exception {
        // For example, path "Appcenter/chattention" becomes the server URL followed by
        // "index.php/Appcenter/chattention".
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.SERVER.url() + "index.php/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The body is written and closed before the response is read. getInputStream throws on an
        // HTTP error status, so a failing request throws rather than returning text.
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void discoverFeedShowsTheServersPicturesAndPullsBothWays() throws Exception {
        Activity main = discover("2");
        PullToRefreshListView feed = (PullToRefreshListView) main.findViewById(R.id.find_list);
        ListView list = feed.getRefreshableView();
        // Counts only the wrapped adapter, so the header and footer rows do not satisfy the wait.
        until("the discover feed", () -> wrapped(list).getCount() >= 4);
        assertNotNull(findText(list, "上班路上的通勤搭配"));
        List<String> first = ids(wrapped(list));

        // A load-more from the end. The unchanged id list shows that it added no rows and dropped
        // none.
        Pull.release(feed, true);
        until("the load-more to end", () -> !feed.isRefreshing());
        assertEquals(first, ids(wrapped(list)));

        // A pull-down refresh must reload the same ids in the same order rather than append them.
        // The HashSet check then rules out a duplicate within the first load.
        Pull.release(feed, false);
        until("the refresh to end", () -> !feed.isRefreshing());
        assertEquals(first, ids(wrapped(list)));
        assertEquals(first.size(), new HashSet<String>(first).size());
    }

    @Test
    public void buyersPicksOpenTheSelectionThenItsPictures() throws Exception {
        Activity main = discover("2");
        // The header image opens the buyers' selection screen once its data is in.
        tapUntilStarted(main, main.findViewById(R.id.find_head_mjjx_img));
        BuyerRecommendActivity picks = follow(main, BuyerRecommendActivity.class);
        until("the sub-selections", () -> findText(picks.getWindow().getDecorView(), "春日出游") != null);

        ListView tiles = ((PullToRefreshListView) picks.findViewById(R.id.buy_recommend_list)).getRefreshableView();
        // Walks up from the found text to the list's direct child, the row, so findViewById
        // searches only that row's views.
        View tile = findText(tiles, "春日出游");
        while (tile.getParent() != tiles) {
            tile = (View) tile.getParent();
        }
        tile.findViewById(R.id.buyer_radpter_aimg).performClick();
        RecommendListActivity pictures = follow(picks, RecommendListActivity.class);
        ListView rows = ((PullToRefreshListView) pictures.findViewById(R.id.recommend_list_list)).getRefreshableView();
        until("the selection's pictures", () -> wrapped(rows).getCount() >= 2);
        assertNotNull(findText(pictures.getWindow().getDecorView(), "春日出游"));
        // containsAll accepts the ids in any order and alongside others.
        assertTrue(ids(wrapped(rows)).containsAll(List.of("1", "2")));
    }

    @Test
    public void discoverCategoryShowsItsPicturesInTheWaterfall() throws Exception {
        Activity main = discover("2");
        tapUntilStarted(main, main.findViewById(R.id.find_h_img1));
        BuyerSelectActivity category = follow(main, BuyerSelectActivity.class);
        View screen = category.getWindow().getDecorView();
        assertNotNull(findText(screen, "日常"));
        // The text counted here appears once per picture tile, so the count stands for the
        // pictures shown.
        until("the category's pictures", () -> findText(screen, "潮代小编") != null);
        int shown = Pull.count(screen, "潮代小编");

        // rowOf climbs to the clickable footer. The wait ends when its text is found again, which
        // the test takes as the end of the load.
        Pull.rowOf(screen, "查看更多").performClick();
        until("the load-more to end", () -> findText(screen, "查看更多") != null);
        // An equal count means the load-more added no pictures.
        assertEquals(shown, Pull.count(screen, "潮代小编"));

        // A tap on the picture's tile (XListView reports it with the child's index).
        XListView grid = (XListView) category.findViewById(R.id.buy_select_gridview);
        View tile = findText(grid, "潮代小编");
        while (tile.getParent() != grid) {
            tile = (View) tile.getParent();
        }
        grid.performItemClick(tile, grid.indexOfChild(tile), 0);
        // getNextStartedActivity takes the intent off the queue, so the id extra is read from the
        // detail screen's own start intent.
        Intent detail = shadowOf(category).getNextStartedActivity();
        assertEquals(BeautyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void followingFeedLeadsAnEmptyAccountToFindFriendsAndReloads() throws Exception {
        // User 4 follows no one, so the following feed shows its empty state.
        Activity main = discover("4");
        // The Discover tab's own "关注" title (Home has one of the same id).
        ((View) main.findViewById(R.id.find_list).getParent()).findViewById(R.id.first_title2).performClick();
        FirstAttentionActivity feed = follow(main, FirstAttentionActivity.class);
        // isShown needs the layout and all its ancestors visible, not just the layout itself.
        until("the empty state", () -> feed.findViewById(R.id.attent_pictrue_lay).isShown());

        feed.findViewById(R.id.attent_pictrue_add).performClick();
        FindFriendActivity friends = follow(feed, FindFriendActivity.class);
        friends.findViewById(R.id.f_f_talent).performClick();
        AttentActivity talents = follow(friends, AttentActivity.class);
        View screen = talents.getWindow().getDecorView();
        until("the recommended users", () -> findText(screen, "潮代小编") != null);
        // The text's parent is the row that holds this user's follow button.
        View row = (View) findText(screen, "潮代小编").getParent();
        // The finally posts user_id=4 and attention_id=1 to Appuser/add_attention. It runs even
        // when an assertion fails, so the follow made here does not carry into other tests.
        try {
            row.findViewById(R.id.attent_adapter_attention_img).performClick();
            // Polls the server's followed list for user 4 until the followed name is in it. A
            // failed request counts as not yet, so until retries instead of failing.
            until("the follow to reach the server", () -> {
                try {
                    return post("Appcenter/chattention", "uid=4&page=1&num=20").contains("潮代小编");
                } catch (Exception e) {
                    return false;
                }
            });

            // The refresh button on the empty state reloads the feed now that user 4 follows
            // someone.
            feed.findViewById(R.id.attent_pictrue_refresh).performClick();
            ListView rows = ((PullToRefreshListView) feed.findViewById(R.id.id_stickynavlayout_innerscrollview)).getRefreshableView();
            // isShown is required too, because the list sits behind the empty state until the
            // reload shows it.
            until("the followed user's pictures", () -> rows.isShown() && wrapped(rows).getCount() > 0);
            assertTrue(ids(wrapped(rows)).containsAll(List.of("1", "4")));
        } finally {
            post("Appuser/add_attention", "user_id=4&attention_id=1");
        }
    }

    @Test
    public void labelPageShowsItsPicturesAndFollowsTheLabel() throws Exception {
        // User 3 is used here so that following the label does not touch the accounts the other
        // tests use.
        Activity main = discover("3");
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.find_list)).getRefreshableView();
        until("the discover feed", () -> wrapped(list).getCount() >= 4);
        // The text label "穿搭" of a picture in the feed.
        View tag = findText(list, "穿搭");
        assertNotNull(tag);
        tag.performClick();
        TagActivity label = follow(main, TagActivity.class);
        View screen = label.getWindow().getDecorView();
        // the header's own answer (its title) is in before the tap, so it cannot undo the follow
        TextView title = (TextView) label.findViewById(R.id.tag_top_text);
        // Both parts must hold: the title equals the label's text, and the follow button's text is
        // present.
        until("the label's header", () -> title.getText().toString().equals("穿搭") && findText(screen, "关注") != null);
        until("the label's pictures", () -> findText(screen, "潮代小编") != null);

        // The finally posts uid=3 and lid=1 to Appfound/attenlabel, so the followed label does not
        // carry into other tests.
        label.findViewById(R.id.tag_attent).performClick();
        try {
            // Polls user 3's followed labels on the server until the label appears; a request
            // error just means retry.
            until("the label in my followed labels", () -> {
                try {
                    return post("Appcenter/chalabel", "uid=3&page=1&num=20").contains("穿搭");
                } catch (Exception e) {
                    return false;
                }
            });
            // After the follow reaches the server, the button must show its followed text.
            assertNotNull(findText(screen, "已关注"));
        } finally {
            post("Appfound/attenlabel", "uid=3&lid=1");
        }
    }

    /** A find_head entry of the Discover tab, by its text. */
    static View headEntry(Activity main, String text) {
        // Waits for the entry, then looks it up again because until returns nothing. The TextView
        // itself is returned and clicked.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.find_list)).getRefreshableView();
        until("the entry " + text, () -> findText(list, text) != null);
        return findText(list, text);
    }

    @Test
    public void hotLabelsFromTheDiscoverHeaderLeadToALabelPage() {
        Activity main = discover("2");
        headEntry(main, "热门标签").performClick();
        HotTagActivity hot = follow(main, HotTagActivity.class);
        View screen = hot.getWindow().getDecorView();
        assertNotNull(findText(screen, "热门标签"));
        until("the hot labels", () -> findText(screen, "配饰") != null);

        View row = (View) findText(screen, "配饰").getParent();
        // The hot_tag_img1 in the row holding the label's text opens that label's page.
        row.findViewById(R.id.hot_tag_img1).performClick();
        TagActivity label = follow(hot, TagActivity.class);
        until("the label page", () -> findText(label.getWindow().getDecorView(), "自由的小鹿") != null);
    }

    @Test
    public void hotPicturesFromTheDiscoverHeader() {
        Activity main = discover("2");
        headEntry(main, "热门图片").performClick();
        HotCustomerActivity hot = follow(main, HotCustomerActivity.class);
        View screen = hot.getWindow().getDecorView();
        assertNotNull(findText(screen, "热门图片"));
        // Both names must be on screen, so a page holding only one of them keeps the wait going.
        until("the hot pictures", () -> findText(screen, "潮代小编") != null && findText(screen, "街拍阿杰") != null);
    }

    @Test
    public void theySayClassShowsThePicturesOfItsPeople() {
        Activity main = discover("2");
        headEntry(main, "学生党说").performClick();
        TheyActivity they = follow(main, TheyActivity.class);
        View screen = they.getWindow().getDecorView();
        assertNotNull(findText(screen, "学生党说"));
        until("the class's pictures", () -> findText(screen, "街拍阿杰") != null);
        // Only the people of this class are shown, so the other account's name must be absent.
        assertEquals(null, findText(screen, "潮代小编"));
        // Scrolled, the footer comes into view and asks for the next page; the server has none,
        // and the footer goes.
        Pull.dragUp(((com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView) they
                .findViewById(R.id.they_grid_view)).getRefreshableView());
        // The footer's background going out of view marks the end of the empty load-more.
        until("the load-more to end", () -> !they.findViewById(R.id.load_fotter_bg).isShown());
        // A count of one means the failed next page did not repeat the first page's picture.
        assertEquals(1, Pull.count(screen, "街拍阿杰"));
    }
}
