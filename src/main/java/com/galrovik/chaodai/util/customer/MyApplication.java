package com.galrovik.chaodai.util.customer;

import android.app.Activity;
import android.app.Application;

import com.galrovik.chaodai.util.other.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.lasque.tusdk.impl.activity.TuFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: the activity task list, the image loader set-up and its display options, and
 * the last TuSDK edit fragment.
 */
public class MyApplication extends Application {

	/** Set in onCreate; the same instance getInstance() returns. */
	public static MyApplication myApplication;

	/** Activities add themselves in onCreate and remove the same reference in onDestroy. */
	private List<WeakReference<Activity>> mTasks = new ArrayList<WeakReference<Activity>>();

	/** The TuSDK edit fragment an edit screen closes when it is done. */
	private TuFragment lastFragment;

	@Override
	public void onCreate() {
		super.onCreate();
		myApplication = this;
		// Every list and screen calls ImageLoader.getInstance().displayImage without initialising it.
		ImageLoaderUtils.initImageLoader(this);
	}

	public static MyApplication getInstance() {
		return myApplication;
	}

	public void pushTask(WeakReference<Activity> task) {
		mTasks.add(task);
	}

	public void removeTask(WeakReference<Activity> task) {
		mTasks.remove(task);
	}

	/**
	 * Finishes every activity still in the task list (logout) and empties the list.
	 */
	public void removeAll() {
		for (WeakReference<Activity> task : new ArrayList<WeakReference<Activity>>(mTasks)) {
			Activity activity = task.get();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		mTasks.clear();
	}

	public void setLastFragment(TuFragment lastFragment) {
		this.lastFragment = lastFragment;
	}

	public TuFragment getLastFragment() {
		return lastFragment;
	}

	/**
	 * Display options whose loading, empty-URI and failure image is the given drawable, cached in
	 * memory and on disk.
	 */
	public DisplayImageOptions getOptions(int drawableId) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(drawableId)
		.showImageForEmptyUri(drawableId)
		.showImageOnFail(drawableId)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
		return options;
	}
}
