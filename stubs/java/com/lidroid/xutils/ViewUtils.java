package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.lidroid.xutils.view.annotation.event.OnItemLongClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.function.IntFunction;

/**
 * Stand-in for xUtils 2's ViewUtils: view injection by reflection. inject(Activity) first sets the
 * class's @ContentView layout, then both forms set the handler's own (declared, also private)
 * @ViewInject fields and bind its @OnClick / @OnItemClick / @OnItemLongClick methods. Views are
 * looked up with activity.findViewById or view.findViewById. A view that is not there, or whose
 * type does not fit the field, is skipped. Listeners are set with the view's public
 * setOnClickListener / setOnItemClickListener / setOnItemLongClickListener found by reflection,
 * so PullToRefresh wrappers work too; the method gets as many of the listener's arguments as it
 * declares.
 */
public class ViewUtils {

	public static void inject(final Activity activity) {
		ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
		if (contentView != null) {
			activity.setContentView(contentView.value());
		}
		inject(activity, new IntFunction<View>() {
			@Override
			public View apply(int id) {
				return activity.findViewById(id);
			}
		});
	}

	public static void inject(Object handler, final View view) {
		inject(handler, new IntFunction<View>() {
			@Override
			public View apply(int id) {
				return view.findViewById(id);
			}
		});
	}

	private static void inject(final Object handler, IntFunction<View> finder) {
		for (Field field : handler.getClass().getDeclaredFields()) {
			ViewInject viewInject = field.getAnnotation(ViewInject.class);
			if (viewInject == null) {
				continue;
			}
			View view = finder.apply(viewInject.value());
			if (view != null && field.getType().isInstance(view)) {
				field.setAccessible(true);
				try {
					field.set(handler, view);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		for (final Method method : handler.getClass().getDeclaredMethods()) {
			OnClick onClick = method.getAnnotation(OnClick.class);
			if (onClick != null) {
				for (int id : onClick.value()) {
					bind(finder.apply(id), "setOnClickListener", View.OnClickListener.class,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									call(handler, method, v);
								}
							});
				}
			}
			OnItemClick onItemClick = method.getAnnotation(OnItemClick.class);
			if (onItemClick != null) {
				for (int id : onItemClick.value()) {
					bind(finder.apply(id), "setOnItemClickListener", AdapterView.OnItemClickListener.class,
							new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View v, int position, long rowId) {
									call(handler, method, parent, v, position, rowId);
								}
							});
				}
			}
			OnItemLongClick onItemLongClick = method.getAnnotation(OnItemLongClick.class);
			if (onItemLongClick != null) {
				for (int id : onItemLongClick.value()) {
					bind(finder.apply(id), "setOnItemLongClickListener", AdapterView.OnItemLongClickListener.class,
							new AdapterView.OnItemLongClickListener() {
								@Override
								public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long rowId) {
									return Boolean.TRUE.equals(call(handler, method, parent, v, position, rowId));
								}
							});
				}
			}
		}
	}

	private static void bind(View view, String setter, Class<?> listenerType, Object listener) {
		if (view == null) {
			return;
		}
		Method set;
		try {
			set = view.getClass().getMethod(setter, listenerType);
		} catch (NoSuchMethodException e) {
			return;
		}
		invoke(set, view, listener);
	}

	private static Object call(Object handler, Method method, Object... args) {
		method.setAccessible(true);
		return invoke(method, handler, Arrays.copyOf(args, method.getParameterTypes().length));
	}

	private static Object invoke(Method method, Object target, Object... args) {
		try {
			return method.invoke(target, args);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		}
	}
}
