/*
 * Robolectric tests for attaching an item link to a photo. Each test signs in as user "1", points
 * the album at a folder holding one 320 px image, runs from MainActivity's centre button through
 * the editor and lands in EditPhotoActivity. From there AddLinkActivity loads the server's search
 * page in a web view. searchPage parses that same page to learn the expected link, picture, title
 * and price. open plays a link tap on the web view client, dialog retaps until the detail dialog
 * fills in, and returnTo hands AddLinkActivity's result back to the editor. tearDown clears the
 * static counter, the album property and the server, which outlive each test.
 */
package com.galrovik.chaodai.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.TestServer;
import com.galrovik.chaodai.camera.util.CustomWebViewClient;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A Taobao/Tmall link picked on the search page is attached to the photo. */
@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {

    private MainActivity main;
    private EditPhotoActivity edit;

    @Before
    public void setUp() throws Exception {
        TestServer.SERVER.url();
        TestServer.signIn("1");
        PhotoFlow.album(320);
        main = TestServer.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.toggle_btn).performClick();
        PhotoFlow.finishEdit(main);
        edit = TestServer.follow(main, EditPhotoActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        // ttnum is static, so a value left by one test would carry into the next in the same JVM.
        SendPictrueActivity.ttnum = 0;
        System.clearProperty("chaodai.album");
        TestServer.reset();
    }

    /** The goods the server's search page lists: {link, picture, title, price}. */
    private static List<String[]> searchPage(String address) throws Exception {
        // Fetches the page directly over HTTP, apart from the app.
        String page;
        try (InputStream in = new URL(address).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The groups are href, img src, the title after "> ", and the price after ¥. For example,
        // `<a href="x?a=1&amp;b=2"><img src="p.png"> Coat ¥99</a>` yields {"x?a=1&b=2", "p.png",
        // "Coat", "99"}.
        Matcher m = Pattern.compile("<a href=\"([^\"]+)\"><img src=\"([^\"]+)\"[^>]*> (.*?) ¥([^<]*)</a>").matcher(page);
        List<String[]> goods = new ArrayList<String[]>();
        while (m.find()) {
            // The href is HTML-escaped in the page, while the app is handed the real URL, so &amp;
            // is turned back into &.
            goods.add(new String[] {m.group(1).replace("&amp;", "&"), m.group(2), m.group(3), m.group(4)});
        }
        return goods;
    }

    /** What the web view does when the user taps a link on its page. */
    private static void open(AddLinkActivity add, String link) {
        WebView web = (WebView) add.findViewById(R.id.ad_link_webview);
        CustomWebViewClient client = (CustomWebViewClient) shadowOf(web).getWebViewClient();
        // Robolectric's WebView runs no client callbacks, so both are called here by hand: the
        // client may take over the URL, otherwise it is loaded, and onPageFinished is called
        // either way.
        if (!client.shouldOverrideUrlLoading(web, link)) {
            web.loadUrl(link);
        }
        client.onPageFinished(web, link);
    }

    private AddLinkActivity addLink() {
        edit.findViewById(R.id.ed_ph_addlink).performClick();
        return TestServer.follow(edit, AddLinkActivity.class);
    }

    /** Opens the dialog for the current page once its details came back and returns its name field. */
    private static EditText dialog(AddLinkActivity add, String title) {
        // Each poll taps the confirm button again, because the dialog only fills with the title
        // once the item details have arrived from the server.
        TestServer.until("the item details", () -> {
            add.findViewById(R.id.ad_link_right).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && title.equals(((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ad_gu_name))
                    .getText().toString());
        });
        return (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ad_gu_name);
    }

    private void returnTo(EditPhotoActivity edit, AddLinkActivity add) {
        // This takes the request EditPhotoActivity queued and delivers AddLinkActivity's result
        // code and intent to its onActivityResult.
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(asked.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    @Test
    public void aLinkPickedOnTheSearchPageGoesWithThePhotoToThePost() throws Exception {
        AddLinkActivity add = addLink();
        WebView web = (WebView) add.findViewById(R.id.ad_link_webview);
        String search = shadowOf(web).getLastLoadedUrl();
        // The search page is the first thing the web view loads.
        assertEquals(TestServer.SERVER.url() + "taobao/h5", search);
        String[] first = searchPage(search).get(0);
        open(add, first[0]);
        dialog(add, first[2]);
        assertEquals(first[3], ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ad_gu_price)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_gu_commit).performClick();
        assertTrue(add.isFinishing());
        returnTo(edit, add);

        edit.findViewById(R.id.choose_select_next).performClick();
        Intent send = shadowOf(edit).getNextStartedActivity();
        assertEquals(SendPictrueActivity.class.getName(), send.getComponent().getClassName());
        // taoneturl is wrapped in brackets so one object or a comma-joined list both parse as an
        // array; element 0 is the picked item.
        JSONObject link = new JSONArray("[" + send.getStringExtra("taoneturl") + "]").getJSONObject(0);
        assertEquals(first[0], link.getString("lurl"));
        assertEquals(first[2], link.getString("gname"));
        assertEquals(first[1], link.getString("iurl"));
        assertEquals(first[3], link.getString("price"));
        // The item's class comes from its link: a link containing "tmall" is tagged "tmall", any
        // other is tagged "taobao".
        assertEquals(first[0].contains("tmall") ? "tmall" : "taobao", link.getString("gclass"));
    }

    @Test
    public void theLinkListTakesTheItemOnShowAsksForNameAndPriceAndDeletesFromThePreview() throws Exception {
        AddLinkActivity add = addLink();
        // Tapping confirm before any item page is open gives an error toast and no dialog.
        add.findViewById(R.id.ad_link_right).performClick();
        assertEquals("网址选择错误", ShadowToast.getTextOfLatestToast());
        List<String[]> goods = searchPage(shadowOf((WebView) add.findViewById(R.id.ad_link_webview)).getLastLoadedUrl());
        open(add, goods.get(0)[0]);
        dialog(add, goods.get(0)[2]);
        // browsing on to a second item: the dialog fills from that one
        open(add, goods.get(1)[0]);
        EditText name = dialog(add, goods.get(1)[2]);
        EditText price = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ad_gu_price);
        // A name of only a space counts as missing.
        name.setText(" ");
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_gu_commit).performClick();
        assertEquals("请填写商品名", ShadowToast.getTextOfLatestToast());
        name.setText("我的外套");
        price.setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_gu_commit).performClick();
        assertEquals("请填写商品价格", ShadowToast.getTextOfLatestToast());
        price.setText("99");
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_gu_commit).performClick();
        // The result carries the second item's link and picture, the item last shown.
        assertEquals(goods.get(1)[0], shadowOf(add).getResultIntent().getStringExtra("urls"));
        assertEquals(goods.get(1)[1], shadowOf(add).getResultIntent().getStringExtra("img"));
        returnTo(edit, add);

        edit.findViewById(R.id.ed_ph_toview).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.preview_list);
        // Idling runs the posted work that fills the preview list's adapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestServer.findText(list, "我的外套") != null);
        // This makes the list build child views so getChildAt(0) is not null.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.pre_url_con_delete).performClick();
        assertEquals(0, list.getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();
        edit.findViewById(R.id.ed_ph_toview).performClick();
        // With the only link deleted, opening the preview shows a toast and no list.
        assertEquals("还没有添加商品链接", ShadowToast.getTextOfLatestToast());
    }
}
