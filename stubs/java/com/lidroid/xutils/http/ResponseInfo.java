package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils 2's ResponseInfo: what RequestCallBack.onSuccess gets. result is the
 * response body (the app always asks for a String).
 */
public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
