/*
 * Plain holder of six string values, each with a getter and setter. No value is parsed or checked:
 * lab_num and browse_count are text like the rest, so a caller that needs numbers must parse them
 * itself and handle null.
 */
package com.galrovik.chaodai.base;

public class TagFans {
	private String id;
	private String lab_num;
	private String path1;
	private String browse_count;
	private String gz;
	private String lab_name;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLab_num() {
		return lab_num;
	}
	public void setLab_num(String lab_num) {
		this.lab_num = lab_num;
	}
	public String getPath1() {
		return path1;
	}
	public void setPath1(String path1) {
		this.path1 = path1;
	}
	public String getBrowse_count() {
		return browse_count;
	}
	public void setBrowse_count(String browse_count) {
		this.browse_count = browse_count;
	}
	public String getGz() {
		return gz;
	}
	public void setGz(String gz) {
		this.gz = gz;
	}
	public String getLab_name() {
		return lab_name;
	}
	public void setLab_name(String lab_name) {
		this.lab_name = lab_name;
	}
}
