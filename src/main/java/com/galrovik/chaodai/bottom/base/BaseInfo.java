/*
 * Wraps the list of AdBean ads behind a getter and a setter.
 */
package com.galrovik.chaodai.bottom.base;

import java.util.List;

public class BaseInfo {
	private List<AdBean> adbeanlist;

	public List<AdBean> getAdbeanlist() {
		return adbeanlist;
	}

	public void setAdbeanlist(List<AdBean> adbeanlist) {
		this.adbeanlist = adbeanlist;
	}
}
