/*
 * Declares one callback, transContent, taking no arguments and returning nothing.
 */
package com.galrovik.chaodai.community.util;

public interface InterLoadTopic {
	public void transContent();
}
