package com.alibaba.sdk.android.trade.model;

/**
 * Stand-in for Alibaba trade's TradeResult: the parameter type of
 * TradeProcessCallback.onPaySuccess. The stand-in never reports a payment, so none is made.
 */
public class TradeResult {
}
