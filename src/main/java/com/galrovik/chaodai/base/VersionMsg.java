/*
 * Serializable holder of three strings, andvnumber, content and andname, each with a getter and
 * setter; it neither parses nor compares them, so any comparison of andvnumber happens in the
 * caller.
 */
package com.galrovik.chaodai.base;

import java.io.Serializable;

public class VersionMsg implements Serializable {
	private String andvnumber;
	private String content;
	private String andname;
	public String getAndvnumber() {
		return andvnumber;
	}
	public void setAndvnumber(String andvnumber) {
		this.andvnumber = andvnumber;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAndname() {
		return andname;
	}
	public void setAndname(String andname) {
		this.andname = andname;
	}
}
