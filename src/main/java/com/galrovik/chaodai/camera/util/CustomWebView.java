package com.galrovik.chaodai.camera.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The in-app browser of AddLinkActivity (view ad_link_webview); it uses only the WebView API.
 */
public class CustomWebView extends WebView {

	public CustomWebView(Context context) {
		super(context);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
