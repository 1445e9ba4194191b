/*
 * Mutable holder of one comment: its id, the author's uid, name and image, its text and time, plus
 * a list of CommentNewTwo cites, each field with a getter and a setter.
 */
package com.galrovik.chaodai.base;

import java.io.Serializable;
import java.util.List;

/**
 * Travels in a Bundle as a Serializable (key "comment"), together with its cite list.
 */
public class CommentNew implements Serializable {
	private String id;
	private String uid;
	private String user_name;
	private String user_image;
	private String content;
	private String c_time;
	/**
	 * Elements are CommentNewTwo, which is Serializable too, so serializing this object carries
	 * the cites along; the list object itself must also be serializable for that to succeed.
	 */
	private List<CommentNewTwo> cite;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getUser_image() {
		return user_image;
	}
	public void setUser_image(String user_image) {
		this.user_image = user_image;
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
	public List<CommentNewTwo> getCite() {
		return cite;
	}
	public void setCite(List<CommentNewTwo> cite) {
		this.cite = cite;
	}
}
