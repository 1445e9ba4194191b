/*
 * Exposes a method to a WebView's JavaScript: a call with type "label" and a nonempty id opens
 * TagActivity with the id as "lab_id", and other types do nothing.
 */
package com.galrovik.chaodai.found.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.galrovik.chaodai.found.TagActivity;

public class JavaScriptinterface {
	private Context mContext;
	Activity activity;

	/**
	 * The context must be an Activity, or this cast throws.
	 */
	public JavaScriptinterface(Context c) {
		this.mContext = c;
		activity = (Activity) mContext;
	}

	@JavascriptInterface
	public void showToast(String type,String id) {
		if (type.equals("label")) {
			if(!TextUtils.isEmpty(id)){
				Intent intent = new Intent(mContext,TagActivity.class);
				intent.putExtra("lab_id", id);
				activity.startActivity(intent);
			}
		}else if(type.equals("topic")){
			
		}
	}
}
