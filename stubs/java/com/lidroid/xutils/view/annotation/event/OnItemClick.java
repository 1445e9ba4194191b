package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for xUtils 2's @OnItemClick: ViewUtils.inject binds the annotated method as the
 * AdapterView.OnItemClickListener (setOnItemClickListener) of the views with these ids.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnItemClick {
	int[] value();
}
