/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.portal;

import com.bamboo.businesslogic.collection.ModuleListDaoManager;

public class BusinessDaoManagerPortal {

    public static Object findByDaoManagerClass(Class<?> implClass) {
        return BusinessLogicManagerPortal.findInstance(implClass);
    }

    public static ModuleListDaoManager moduleListDaoManager() {
        return (ModuleListDaoManager) BusinessLogicManagerPortal.findInstance(ModuleListDaoManager.class);
    }
}
