package com.alibaba.sdk.android.trade.page;

import java.util.Map;

/**
 * Stand-in for Alibaba trade's ItemDetailPage: the Taobao item page to show (item id and extra
 * parameters). It only holds them.
 */
public class ItemDetailPage {

	public final String itemId;
	public final Map<String, String> exParams;

	public ItemDetailPage(String itemId, Map<String, String> exParams) {
		this.itemId = itemId;
		this.exParams = exParams;
	}
}
