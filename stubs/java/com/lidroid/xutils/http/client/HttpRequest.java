package com.lidroid.xutils.http.client;

/**
 * Stand-in for xUtils 2's HttpRequest: only the nested HttpMethod the app names. The app sends
 * every request with POST.
 */
public class HttpRequest {

	public enum HttpMethod {
		POST
	}
}
