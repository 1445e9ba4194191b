package com.umeng.socialize.exception;

/**
 * Stand-in for UMeng social's SocializeException: the parameter type of UMAuthListener.onError.
 * The stand-in reports a failed sign-in as an empty result instead (see UMSocialService).
 */
public class SocializeException extends Exception {
}
