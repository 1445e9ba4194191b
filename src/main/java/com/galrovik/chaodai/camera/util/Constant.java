/*
 * Static, mutable screen values and a cache path shared across the app; they start at zero or
 * empty until assigned.
 */
package com.galrovik.chaodai.camera.util;

public class Constant {
	//屏幕宽度
	public static int displayWidth = 0;
	//屏幕高度
	public static int displayHeight = 0;
	//屏幕实际宽度与设计宽度的比例
	public static float scale = 0;
	//设计宽度  
	public static int IMAGEWIDTH = 720;
	//缓存图片路径
	public static String CACHEPATH = "";
}
