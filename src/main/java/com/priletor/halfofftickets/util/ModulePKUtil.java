/*
 * Exposes a fixed page size of 20 through getmPageSize; nothing here changes it.
 */
package com.priletor.halfofftickets.util;

/**
 * 常量帮助类
 */
public class ModulePKUtil {

    private static final String TAG = "ModulePKUtil";

    private static int mPageSize = 20;

    public static int getmPageSize() {
        return mPageSize;
    }

}
