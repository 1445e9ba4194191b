/*
 * Callback that receives the address of the small avatar picture.
 */
package com.galrovik.chaodai.mine.util;

/**
 * 获头像地址方法
 */

public interface ReceivePictrue {
	public void setUpdatePictrue(String smallPictrue);
}
