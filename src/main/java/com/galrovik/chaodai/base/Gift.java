package com.galrovik.chaodai.base;

/**
 * One row of the gift list under a promotion (AdPrise.userlist); the row shows its content.
 */
public class Gift {
	private String content;
	public String getContent() {
		return content;
	}
}
