package com.galrovik.chaodai.util.customer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value settings of the logged-in user, kept in the SharedPreferences file "hpcd" (the file
 * logout wipes).
 */
public class PreferenceUtils {

	public static final String PREFERENCE_NAME = "hpcd";

	public static String getPrefString(Context context, String key, String defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return settings.getString(key, defaultValue);
	}

	public static void setPrefString(Context context, String key, String value) {
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		settings.edit().putString(key, value).commit();
	}

	/**
	 * Removes every key of the given preferences.
	 */
	public static void clearPreference(Context context, SharedPreferences p) {
		p.edit().clear().commit();
	}
}
