/*
 * Read-only holder of a label's id and lab_name, together with its list of HotLabelImage entries.
 */
package com.galrovik.chaodai.base;

import java.util.List;

public class HotLabelDetail {
	private String id;
	private String lab_name;
	private List<HotLabelImage> image;
	public String getId() {
		return id;
	}
	public String getLab_name() {
		return lab_name;
	}
	public List<HotLabelImage> getImage() {
		return image;
	}
}
