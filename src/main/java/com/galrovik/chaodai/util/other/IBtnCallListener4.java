/*
 * Fourth string-message callback, named apart from the others for the same reason.
 */
package com.galrovik.chaodai.util.other;

public interface IBtnCallListener4 {
	public void transfermsg4(String msg);
}
