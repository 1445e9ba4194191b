/*
 * Declares one callback, transContent2, taking no arguments and returning nothing.
 */
package com.galrovik.chaodai.community.util;

public interface InterLoadTopic2 {
	public void transContent2();
}
