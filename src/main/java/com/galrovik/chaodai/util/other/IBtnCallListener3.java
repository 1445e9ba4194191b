/*
 * Third string-message callback, named apart from the others so one class can implement several.
 */
package com.galrovik.chaodai.util.other;

public interface IBtnCallListener3 {
	public void transfermsg3(String msg);
}
