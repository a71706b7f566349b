/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.commonlogic.config.propertypersistance;

import android.content.Context;
import android.content.SharedPreferences;

import com.bamboo.foundation.ApplicationContextHolder;

/**
 * Keeps strings in the app's SharedPreferences; a null value removes the key.
 */
public class PropertyPersistanceManager {

    private static PropertyPersistanceManager sInstance = null;

    public static synchronized PropertyPersistanceManager getInstance() {
        if (sInstance == null) {
            sInstance = new PropertyPersistanceManager();
        }
        return sInstance;
    }

    private SharedPreferences preferences() {
        return ApplicationContextHolder.getmApplication().getSharedPreferences("bamboo_properties",
                Context.MODE_PRIVATE);
    }

    public boolean setString(String key, String value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        return editor.commit();
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }
}
