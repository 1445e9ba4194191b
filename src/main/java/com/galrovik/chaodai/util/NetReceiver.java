package com.galrovik.chaodai.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Connectivity changes: tells the user when the network is gone.
 */
public class NetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
				&& !ExampleUtil.isConnected(context)) {
			ToastUtil.TextToast(context, "网络不可用，请检查网络设置");
		}
	}
}
