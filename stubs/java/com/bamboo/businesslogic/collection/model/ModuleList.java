/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.collection.model;

import com.bamboo.commonlogic.module.BaseDBModule;

import java.util.List;

/**
 * A keyed, ordered list of modules.
 */
public class ModuleList<T extends BaseDBModule> {

    private final String mKey;
    private final List<T> mBaseModules;

    public ModuleList(String key, List<T> baseModules) {
        mKey = key;
        mBaseModules = baseModules;
    }

    public String getKey() {
        return mKey;
    }

    public List<T> getBaseModules() {
        return mBaseModules;
    }
}
