/*
 * Holds one picture entry: its poster's uid, name, address and image, its content, title and time,
 * the counter strings count, cnum, dz, gz and imgnum, nine image paths, and lists of Tag, TagInfo,
 * PictrueGood and WidthHeight. Most fields are read-only; count, dz and gz also have setters.
 */
package com.galrovik.chaodai.base;

import java.util.List;

import com.galrovik.chaodai.camera.tagview.TagInfo;

public class Picture {
	private String id;
	private String uid;
	private String user_name;
	private String user_address;
	private String user_image;
	private String content;
	private String title;
	private String c_time;
	private String count;
	private String cnum;
	private String dz;
	private String gz;
	private String imgnum;
	/**
	 * path1 to path9 are separate fields rather than a list, so a reader that wants every path
	 * must call each getter in turn; nothing in this class ties imgnum to how many of them are
	 * set.
	 */
	private String path1;
	private String path2;
	private String path3;
	private String path4;
	private String path5;
	private String path6;
	private String path7;
	private String path8;
	private String path9;
	private List<Tag> labels;
	/**
	 * Elements are TagInfo, whose xaxis and yaxis are fractions of the picture width; their margin
	 * fields keep the int default 0 until a screen that places tags sets them.
	 */
	private List<TagInfo> labimg;
	private List<PictrueGood> lurl;
	private List<WidthHeight> isize;
	public String getId() {
		return id;
	}
	public String getUid() {
		return uid;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getUser_address() {
		return user_address;
	}
	public String getUser_image() {
		return user_image;
	}
	public String getContent() {
		return content;
	}
	public String getTitle() {
		return title;
	}
	public String getC_time() {
		return c_time;
	}
	public String getCount() {
		return count;
	}
	/**
	 * count, dz and gz are the only values here with setters, so they are what a holder can update
	 * in place without building a new Picture.
	 */
	public void setCount(String count) {
		this.count = count;
	}
	public String getCnum() {
		return cnum;
	}
	public String getDz() {
		return dz;
	}
	public void setDz(String dz) {
		this.dz = dz;
	}
	public String getGz() {
		return gz;
	}
	public void setGz(String gz) {
		this.gz = gz;
	}
	public String getImgnum() {
		return imgnum;
	}
	public String getPath1() {
		return path1;
	}
	public String getPath2() {
		return path2;
	}
	public String getPath3() {
		return path3;
	}
	public String getPath4() {
		return path4;
	}
	public String getPath5() {
		return path5;
	}
	public String getPath6() {
		return path6;
	}
	public String getPath7() {
		return path7;
	}
	public String getPath8() {
		return path8;
	}
	public String getPath9() {
		return path9;
	}
	public List<Tag> getLabels() {
		return labels;
	}
	public List<TagInfo> getLabimg() {
		return labimg;
	}
	public List<PictrueGood> getLurl() {
		return lurl;
	}
	public List<WidthHeight> getIsize() {
		return isize;
	}
}
