/*
 * A settable bean holding a list of PriceUnits; the list stays null until set.
 */
package com.galrovik.chaodai.camera.bean;

import java.util.List;

public class ContentModle {
	
	private List<PriceUnits> priceUnits;

	public List<PriceUnits> getPriceUnits() {
		return priceUnits;
	}

	public void setPriceUnits(List<PriceUnits> priceUnits) {
		this.priceUnits = priceUnits;
	}

}
