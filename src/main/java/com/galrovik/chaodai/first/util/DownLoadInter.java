/*
 * Callback contract with one no-argument download action for implementers to supply.
 */
package com.galrovik.chaodai.first.util;

public interface DownLoadInter {
	public void download();
}
