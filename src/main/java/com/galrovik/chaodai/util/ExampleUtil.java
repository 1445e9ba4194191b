/*
 * Reports whether the device currently has a connected network; when there is no active network
 * the info is null, which counts as not connected.
 */
package com.galrovik.chaodai.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ExampleUtil {
	public static boolean isConnected(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getActiveNetworkInfo();

		return (info != null && info.isConnected());
	}
}
