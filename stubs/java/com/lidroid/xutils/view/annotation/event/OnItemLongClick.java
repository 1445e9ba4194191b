package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for xUtils 2's @OnItemLongClick: ViewUtils.inject binds the annotated method as the
 * AdapterView.OnItemLongClickListener (setOnItemLongClickListener) of the views with these ids.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnItemLongClick {
	int[] value();
}
