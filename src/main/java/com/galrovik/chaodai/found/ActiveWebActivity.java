/*
 * Shows the web page named by the intent's "url" extra in an in-app WebView, with the "title"
 * extra as the header text. When a url is present, the activity registers itself in the
 * application's task list, enables JavaScript, exposes a JavaScriptinterface object to pages as
 * "android", and installs myWebViewClient to route link clicks. onDestroy undoes the registration
 * and destroys the WebView. The hardware back key first walks the WebView's history, while the
 * header back button blanks the page and closes the screen.
 */
package com.galrovik.chaodai.found;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.found.util.JavaScriptinterface;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

@ContentView(R.layout.activity_active_web)
public class ActiveWebActivity extends Activity {
	private MyApplication app;
	private WeakReference<Activity> mContextWR;
	@ViewInject(R.id.top_back)
	private ImageView top_back;

	@ViewInject(R.id.top_text)
	private TextView top_text;

	private String url;
	@ViewInject(R.id.active_detail_webview)
	private WebView webView;
	@Override
	@JavascriptInterface
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Intent intent=getIntent();
		url=intent.getStringExtra("url");
		// String concatenation turns a missing title into the text "null" rather than throwing.
		String title=""+intent.getStringExtra("title");
		top_text.setText(title);
		// Without a url, no page, bridge or link client is set up, and the screen stays blank.
		if(url!=null)
		{
			app = MyApplication.myApplication;
			mContextWR = new WeakReference<Activity>(this);
			app.pushTask(mContextWR);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
			webView.loadUrl(url);
			webView.setWebViewClient(new myWebViewClient());
		}
	}
	@Override
	protected void onDestroy() {
		// app is only set when a url was passed in
		if (app != null) {
			app.removeTask(mContextWR);
		}
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
	class myWebViewClient extends WebViewClient {
		/**
		 * Compares only hosts. For example, a link from one path to another on the same host stays
		 * in the WebView, while a link to any other host is handed to whatever app handles
		 * ACTION_VIEW.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only pages of the activity's own site get the "android" bridge; others open in the browser.
			if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ActiveWebActivity.this.url).getHost())) {
				view.loadUrl(url);
			} else {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			// Returning true tells the WebView that navigation was handled here, so it does not
			// load the url a second time.
			return true;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through pages visited inside the WebView; only when there is no history does
		// the default handling close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@OnClick({ R.id.top_back})
	public void onClick(View view) {
		// Replaces the current page with empty HTML before finishing, so the old page's content
		// stops showing and running.
		webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		finish();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics session tracking needs onResume and onPause to be called in pairs.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
