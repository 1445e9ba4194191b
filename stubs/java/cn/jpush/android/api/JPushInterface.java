package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Stand-in for JPush's JPushInterface: there is no push service. init does nothing;
 * setAliasAndTags succeeds, calling back gotResult(0, alias, tags) on the main thread; the tags
 * last set are kept in lastTags (tests read them).
 */
public class JPushInterface {

	public static Set<String> lastTags;

	public static void init(Context context) {
	}

	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		lastTags = tags;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(0, alias, tags);
			}
		});
	}
}
