package com.galrovik.chaodai.camera.bean;

import java.util.List;

/**
 * The "data" of the item-detail lookup: apiStack (the first value carries the price) and
 * itemInfoModel with the title and the picture addresses.
 */
public class Tmall {

	private List<ApiStack> apiStack;
	private ItemInfoModel itemInfoModel;

	public List<ApiStack> getApiStack() {
		return apiStack;
	}

	public ItemInfoModel getItemInfoModel() {
		return itemInfoModel;
	}

	public static class ItemInfoModel {
		private String title;
		private String[] picsPath;

		public String getTitle() {
			return title;
		}

		public String[] getPicsPath() {
			return picsPath;
		}
	}

}
