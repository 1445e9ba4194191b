/*
 * Tests the trending-products screen and its search screen. setUp starts MainActivity, taps the
 * Home entry, follows to TideProductActivity and waits for the four fixture products, so every
 * test begins from that filled grid. Opening a product is checked on the server by watching its
 * view count from AlbumJobsTest.views change. pull() fires the grid's pull-to-refresh callbacks
 * directly instead of simulating a drag.
 */
package com.galrovik.chaodai.first;

import static com.galrovik.chaodai.first.AlbumJobsTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.base.Album;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Trending products and product search, from the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {
    /**
     * Both fields are set in setUp. grid is the GridView inside the pull-to-refresh wrapper
     * tide_grid.
     */
    private TideProductActivity tide;
    private GridView grid;

    @Before
    public void setUp() {
        TestServer.SERVER.url();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.first_h_ldlay).performClick();
        tide = TestServer.follow(main, TideProductActivity.class);
        grid = ((PullToRefreshGridView) tide.findViewById(R.id.tide_grid)).getRefreshableView();
        // The later checks assume exactly four products; a different fixture size needs these
        // numbers changed.
        TestServer.until("the products", () -> grid.getAdapter().getCount() == 4);
    }

    @After
    public void tearDown() throws Exception {
        TestServer.reset();
    }

    @Test
    public void browseTrendingProductsAndOpenOne() throws Exception {
        // Waiting for a price sign makes sure tiles have been drawn, not just counted by the
        // adapter, before one is tapped.
        TestServer.until("shown", () -> TestServer.findText(grid, "￥") != null);
        Album top = (Album) grid.getAdapter().getItem(0);
        // Only a change in the count is checked, not a particular increment, so any recorded view
        // passes.
        String before = views(top.getId());
        grid.performItemClick(null, 0, 0);
        TestServer.until("the view counted", () -> !views(top.getId()).equals(before));

        // pulling up past the end keeps the four products once
        pull((PullToRefreshGridView) tide.findViewById(R.id.tide_grid), true);
        // The pull-up has to finish before the pull-down starts, or the two loads would overlap.
        TestServer.until("the pull-up", () -> !((PullToRefreshGridView) tide.findViewById(R.id.tide_grid)).isRefreshing());
        pull((PullToRefreshGridView) tide.findViewById(R.id.tide_grid), false);
        // After a pull-down the grid must hold four again; a refresh that appended to the list
        // would give eight.
        TestServer.until("the refresh", () -> grid.getAdapter().getCount() == 4
                && !((PullToRefreshGridView) tide.findViewById(R.id.tide_grid)).isRefreshing());
        assertEquals(4, grid.getAdapter().getCount());
    }

    @Test
    public void searchProductsAndOpenOne() {
        tide.findViewById(R.id.tide_top_search).performClick();
        SearchTideActivity search = TestServer.follow(tide, SearchTideActivity.class);
        GridView found = ((PullToRefreshGridView) search.findViewById(R.id.tide_search_grid)).getRefreshableView();
        EditText box = (EditText) search.findViewById(R.id.tide_search_search);

        // blank input sends nothing
        box.setText("   ");
        search.findViewById(R.id.tide_search_submit).performClick();
        // The condition holds at once; the zero count that follows is what proves blank input sent
        // no search.
        TestServer.until("nothing", () -> true);
        assertEquals(0, found.getAdapter().getCount());

        box.setText("外套");
        search.findViewById(R.id.tide_search_submit).performClick();
        TestServer.until("the results", () -> found.getAdapter().getCount() == 1);
        assertNotNull(TestServer.findText(found, "轻薄风衣外套"));
        // The count is read for id "1", the single product the "外套" search returns and the one
        // tapped next.
        String before = views("1");
        found.performItemClick(null, 0, 0);
        TestServer.until("the view counted", () -> !views("1").equals(before));

        box.setText("口红");
        search.findViewById(R.id.tide_search_submit).performClick();
        // Both searches return one item, so the count cannot show the results were replaced; the
        // test waits for the new product's name instead.
        TestServer.until("the new results", () -> TestServer.findText(found, "哑光口红") != null);
        assertEquals(1, found.getAdapter().getCount());

        // a term with no match empties the grid: no stale tile is left to tap
        box.setText("潜水镜");
        search.findViewById(R.id.tide_search_submit).performClick();
        // getChildCount counts drawn tiles rather than adapter items, so this checks what is
        // actually on screen.
        TestServer.until("the grid emptied", () -> found.getChildCount() == 0);
    }

    /**
     * Reads PullToRefreshBase's private mOnRefreshListener2 by reflection and calls its pull-up or
     * pull-down callback. It needs the screen to have registered an OnRefreshListener2, because
     * the field is cast to that type and called straight away.
     */
    @SuppressWarnings("unchecked")
    static void pull(PullToRefreshBase<GridView> view, boolean up) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<GridView> l = (PullToRefreshBase.OnRefreshListener2<GridView>) f.get(view);
        if (up) {
            l.onPullUpToRefresh(view);
        } else {
            l.onPullDownToRefresh(view);
        }
    }
}
