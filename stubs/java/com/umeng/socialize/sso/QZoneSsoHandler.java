package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for UMeng social's QZoneSsoHandler: registers the QZone platform with the app's id and key
 * (see UMSsoHandler).
 */
public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
	}
}
