/*
 * Configures the shared Universal Image Loader singleton and supplies display options for it.
 * initImageLoader must run once before images are displayed or either clear method is called,
 * because all of them go through ImageLoader.getInstance().
 */
package com.galrovik.chaodai.util.other;

import android.content.Context;
import android.os.Environment;

import com.galrovik.chaodai.R;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;

public class ImageLoaderUtils {
	
	/**
	 * Shows nothing while loading and the default vertical drawable on failure or for an empty
	 * URI, and caches each image in memory and on disk.
	 */
	public static DisplayImageOptions bulidOptions() {
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(null)
		.showImageOnFail(R.drawable.img_default_ver)
		.showImageForEmptyUri(R.drawable.img_default_ver)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
		
		return options;
	}
	
	@SuppressWarnings("deprecation")
	public static void initImageLoader(Context context) {
		// Cache files go to an imageCache folder on external storage, which is created here if it
		// is missing.
		String path = Environment.getExternalStorageDirectory() + "/imageCache/";
		File cacheFile = new File(path);
		if(cacheFile != null && !cacheFile.exists()){
			cacheFile.mkdirs();
		}
		// Uses the application context. The memory cache is capped at 4 MB (4*1024*1024 bytes),
		// and the disk cache at 50 MB or 100 files. Thread priority is NORM_PRIORITY 5 minus 2, so
		// 3.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
		.threadPoolSize(5)
		.threadPriority(Thread.NORM_PRIORITY - 2) // 设置线程的优先级  
		.memoryCacheSize(4*1024*1024)
		.diskCacheSize(50 * 1024 * 1024) // 50 Mb sd卡(本地)缓存的最大值  
		.memoryCacheExtraOptions(480, 800) // 内存缓存图片的最大宽高  
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.diskCacheFileCount(100)
		// 自定义缓存路径  
		.diskCache(createDiskCache(cacheFile)) 
		.build();
		ImageLoader.getInstance().init(config);
	}
	
	
	/**
	 * Builds an LRU disk cache in cacheDir with the same 50 MB and 100-file limits and MD5-hashed
	 * file names.
	 */
	private static LruDiskCache createDiskCache(File cacheDir) {
		try {
			return new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 100);
		} catch (IOException e) {
			return null; // the builder then falls back to its default size-limited disk cache
		}
	}

	public static void clearMemeryCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	
	public static void clearDiskCache() {
		ImageLoader.getInstance().clearDiskCache();
	}
}
