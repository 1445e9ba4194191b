/*
 * Read-only holder of a comment's author name and text.
 */
package com.galrovik.chaodai.base;

public class CommentTwo {
	private String user_name;
	private String content;
	public String getUser_name() {
		return user_name;
	}
	public String getContent() {
		return content;
	}
}
