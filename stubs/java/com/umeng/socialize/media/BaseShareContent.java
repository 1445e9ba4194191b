package com.umeng.socialize.media;

/**
 * Stand-in for the common part of UMeng social's share contents (QQShareContent,
 * QZoneShareContent, CircleShareContent, WeiXinShareContent): holds the text, title, picture and
 * link that are set. setShareMedia and setShareImage both set the picture.
 */
public abstract class BaseShareContent {

	public String content;
	public String title;
	public UMImage image;
	public String targetUrl;

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareMedia(UMImage image) {
		this.image = image;
	}

	public void setShareImage(UMImage image) {
		this.image = image;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
