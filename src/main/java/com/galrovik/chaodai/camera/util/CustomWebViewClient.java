package com.galrovik.chaodai.camera.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrovik.chaodai.camera.AddLinkActivity;

/**
 * Web view client of AddLinkActivity. http(s) pages load in the view; mailto: links go to
 * onMailTo() and other schemes to onExternalApplicationUrl(). Each finished page is handed to
 * cancelProgressBar(), which reads the item id from the page address.
 */
public class CustomWebViewClient extends WebViewClient {

	private AddLinkActivity mActivity;

	public CustomWebViewClient(AddLinkActivity activity) {
		super();
		mActivity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return false;
		}
		if (url.startsWith("mailto:")) {
			mActivity.onMailTo(url);
		} else {
			mActivity.onExternalApplicationUrl(url);
		}
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		mActivity.cancelProgressBar();
	}

}
