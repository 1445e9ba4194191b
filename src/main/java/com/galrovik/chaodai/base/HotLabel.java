/*
 * Read-only holder of a label's id, lab_name and lab_num, all strings.
 */
package com.galrovik.chaodai.base;

public class HotLabel {
	private String id;
	private String lab_name;
	private String lab_num;
	public String getId() {
		return id;
	}
	public String getLab_name() {
		return lab_name;
	}
	public String getLab_num() {
		return lab_num;
	}
}
