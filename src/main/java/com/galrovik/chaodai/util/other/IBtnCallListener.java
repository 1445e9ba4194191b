/*
 * Callback that hands a single string message to its implementer.
 */
package com.galrovik.chaodai.util.other;

public interface  IBtnCallListener {
	public void transfermsg(String msg);
}
