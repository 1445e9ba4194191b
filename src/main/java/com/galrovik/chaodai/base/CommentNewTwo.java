/*
 * Holds one cited comment's id, author name, text, time and is_del string, all as strings.
 */
package com.galrovik.chaodai.base;

import java.io.Serializable;

/**
 * The cited comment; Serializable because it travels inside a CommentNew.
 */
public class CommentNewTwo implements Serializable {
	private String id;
	private String user_name;
	private String content;
	private String c_time;
	private String is_del;
	/**
	 * Like every setter in this class, setId stores the reference as given, so null is accepted
	 * and later read back as null.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getC_time() {
		return c_time;
	}
	public void setC_time(String c_time) {
		this.c_time = c_time;
	}
	public String getIs_del() {
		return is_del;
	}
}
