/*
 * Holds the list page size, 20 items, read through getmPageSize.
 */
package com.priletor.halfofftickets.util;

/**
 * 常量工具类
 *
 */
public class ConstUtil{
	private static final String TAG = "ConstUtil";

	private static int mPageSize = 20;//每页加载数据

	public static int getmPageSize() {
		return mPageSize;
	}
}
