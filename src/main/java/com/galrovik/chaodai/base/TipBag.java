/*
 * Read-only holder of an entry's id, name, img, remark and coll strings, the same names MainEntity
 * reads.
 */
package com.galrovik.chaodai.base;

public class TipBag {
	private String id;
	private String name;
	private String img;
	private String remark;
	private String coll;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getImg() {
		return img;
	}
	public String getRemark() {
		return remark;
	}
	public String getColl() {
		return coll;
	}
}
