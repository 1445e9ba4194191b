/*
 * Holds a label's lid and lname, both settable, and a checked flag that can be set but has no
 * getter here.
 */
package com.galrovik.chaodai.base;

public class Tag {
	private String lid;
	private String lname;
	private boolean checked;
	public String getLid() {
		return lid;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public String getLname() {
		return lname;
	}
	public void setLname(String lname) {
		this.lname = lname;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
