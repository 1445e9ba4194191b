/*
 * Read-only holder of one album's fields as strings (id, goods_id, gurl, title, content, price and
 * cover1) plus a list of AImage pictures; there are no setters, so every value is read through its
 * getter.
 */
package com.galrovik.chaodai.base;

import java.util.List;

public class Album {
	private String id;
	private String goods_id;
	private String gurl;
	private String title;
	private String content;
	private String price;
	private String cover1;
	private List<AImage> pic;
	public String getId() {
		return id;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public String getGurl() {
		return gurl;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getPrice() {
		return price;
	}
	public String getCover1() {
		return cover1;
	}
	public List<AImage> getPic() {
		return pic;
	}
}
