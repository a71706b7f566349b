/*
 * Static lookup for app DAO managers. systemUserDaoManager finds the manager registered under
 * SystemUserDaoManagerImpl through the inherited findByDaoManagerClass and returns it as its
 * interface, which the user-detail executor uses to save users.
 */
package com.priletor.halfofftickets.logic.portal;

import com.bamboo.businesslogic.portal.BusinessDaoManagerPortal;
import com.priletor.halfofftickets.logic.system.daomanager.ISystemUserDaoManager;
import com.priletor.halfofftickets.logic.system.daomanager.impl.SystemUserDaoManagerImpl;

public class AppDaoManagerPortal extends BusinessDaoManagerPortal {
    /**
     * tag
     */
    private static final String TAG = "AppDaoManagerPortal";

    public AppDaoManagerPortal() {
    }

    /****************************************** system *********************************************/
    public static ISystemUserDaoManager systemUserDaoManager() {
        return (ISystemUserDaoManager) findByDaoManagerClass(SystemUserDaoManagerImpl.class);
    }
}
