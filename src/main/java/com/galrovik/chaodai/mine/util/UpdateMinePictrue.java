/*
 * Callback that asks the implementer to refresh its avatar content.
 */
package com.galrovik.chaodai.mine.util;

/**
 * 更新头像
 */

public interface UpdateMinePictrue {
	public void updateContent();
}
