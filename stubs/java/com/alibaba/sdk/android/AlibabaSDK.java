package com.alibaba.sdk.android;

import com.alibaba.sdk.android.trade.TradeService;

/**
 * Stand-in for Alibaba trade's AlibabaSDK: getService hands out the TradeService stand-in (the
 * only service the app asks for); it needs no initialisation.
 */
public class AlibabaSDK {

	public static <T> T getService(Class<T> type) {
		return type.cast(new TradeService());
	}
}
