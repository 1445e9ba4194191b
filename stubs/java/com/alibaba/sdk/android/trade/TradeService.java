package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;

import java.util.Map;

/**
 * Stand-in for Alibaba trade's TradeService: there is no Taobao shop to open, so show answers
 * at once that nothing was paid: onFailure(1, "payment not made").
 */
public class TradeService {

	/** The page the app showed last, for a test to read. */
	public static ItemDetailPage lastShown;

	/** The app passes null for taokeParams and exParams. */
	public void show(ItemDetailPage page, Object taokeParams, Activity activity,
			Map<String, String> exParams, TradeProcessCallback callback) {
		lastShown = page;
		callback.onFailure(1, "payment not made");
	}
}
