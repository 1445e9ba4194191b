package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException: the error handed to RequestCallBack.onFailure when a
 * request fails (an IO error, or an HTTP status of 300 or more).
 */
public class HttpException extends Exception {

	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
