package com.alibaba.sdk.android.trade.callback;

import com.alibaba.sdk.android.trade.model.TradeResult;

/**
 * Stand-in for Alibaba trade's TradeProcessCallback: the outcome of TradeService.show.
 */
public interface TradeProcessCallback {
	void onPaySuccess(TradeResult result);

	void onFailure(int code, String msg);
}
