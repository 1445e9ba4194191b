/*
 * Holds one price as text, readable only through getPrice().
 */
package com.galrovik.chaodai.camera.bean;

public class PriceUnits {
	private String price;
	public String getPrice() {
		return price;
	}
}
