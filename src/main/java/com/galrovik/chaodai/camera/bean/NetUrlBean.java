package com.galrovik.chaodai.camera.bean;

/**
 * A goods link the user attached to a photo, as AddLinkActivity returns it (urls, titles, price,
 * type, img).
 */
public class NetUrlBean {
	private String url;
	private String title;
	private String price;
	private String type;
	private String image_url;

	public NetUrlBean(String url, String title, String price, String type,
			String image_url) {
		super();
		this.url = url;
		this.title = title;
		this.price = price;
		this.type = type;
		this.image_url = image_url;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getType() {
		return type;
	}

	public String getImage_url() {
		return image_url;
	}

}
