/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.utils;

import android.content.Context;

public class StringUtil {

    public static boolean isEmptyOrNull(String value) {
        return value == null || value.length() == 0;
    }

    public static String localizedString(Context context, int resId) {
        return context.getString(resId);
    }
}
