/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.collection;

import android.app.Application;

import com.bamboo.businesslogic.collection.model.ModuleList;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.module.BaseDBModule;
import com.bamboo.foundation.ApplicationContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps module lists by key for the life of the application: a list comes back as the same
 * objects, in the order they were saved.
 */
public class ModuleListDaoManager {

    private Application mApplication = null;
    private final Map<String, ModuleList<BaseDBModule>> mLists =
            new HashMap<String, ModuleList<BaseDBModule>>();

    private Map<String, ModuleList<BaseDBModule>> lists() {
        if (mApplication != ApplicationContextHolder.getmApplication()) {
            mLists.clear();
            mApplication = ApplicationContextHolder.getmApplication();
        }
        return mLists;
    }

    public synchronized ModuleList<BaseDBModule> findModuleList(String key)
            throws DaoManagerException {
        return lists().get(key);
    }

    public synchronized void saveModuleList(List<? extends BaseDBModule> modules, String key)
            throws DaoManagerException {
        lists().put(key, new ModuleList<BaseDBModule>(key, new ArrayList<BaseDBModule>(modules)));
    }

    public synchronized void deleteModuleList(String key) throws DaoManagerException {
        lists().remove(key);
    }
}
