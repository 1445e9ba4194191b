/*
 * Holds iwidth and iheight as strings with a getter and setter each; a caller must parse them
 * before using them as sizes.
 */
package com.galrovik.chaodai.base;

public class WidthHeight {
private String iwidth;
private String iheight;
public String getIwidth() {
	return iwidth;
}
public void setIwidth(String iwidth) {
	this.iwidth = iwidth;
}
public String getIheight() {
	return iheight;
}
public void setIheight(String iheight) {
	this.iheight = iheight;
}

}
