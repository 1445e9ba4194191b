package com.galrovik.chaodai.mine.base;

/**
 * Also posted on EventBus to refresh the name, occupation and avatar in MineFragement; empty fields leave them as they are.
 */
public class UserMsg {
	private String name;
	private String fashion_name;
	private String img_head;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getFashion_name() {
		return fashion_name;
	}
	public void setFashion_name(String fashion_name) {
		this.fashion_name = fashion_name;
	}
	public String getImg_head() {
		return img_head;
	}
	public void setImg_head(String img_head) {
		this.img_head = img_head;
	}
}
