/*
 * A settable bean that wraps one ContentModle, which in turn holds the PriceUnits list.
 */
package com.galrovik.chaodai.camera.bean;

public class TContent {
	
	private ContentModle itemInfoModel;

	public ContentModle getItemInfoModel() {
		return itemInfoModel;
	}

	public void setItemInfoModel(ContentModle itemInfoModel) {
		this.itemInfoModel = itemInfoModel;
	}

}
