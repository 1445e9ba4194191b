package com.galrovik.chaodai.util;

import android.app.Activity;

/**
 * App-wide activity manager (one instance).
 */
public class AppManager {

	private static AppManager instance;

	private AppManager() {
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/** Finishes the activity unless it is already finishing. */
	public void finishActivity(Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}
}
