/*
 * Static accessors for app logic managers. Each one finds its manager by implementation class
 * through the inherited findByLogicManagerClass and returns it cast to its interface.
 */
package com.priletor.halfofftickets.logic.portal;

import com.bamboo.businesslogic.portal.BusinessLogicManagerPortal;
import com.priletor.halfofftickets.logic.business.logicmanager.IBusinessLogicManager;
import com.priletor.halfofftickets.logic.business.logicmanager.impl.BusinessLogicManagerImpl;
import com.priletor.halfofftickets.logic.system.logicmanager.ISystemLogicManager;
import com.priletor.halfofftickets.logic.system.logicmanager.impl.SystemLogicManagerImpl;

public class AppLogicManagerPortal extends BusinessLogicManagerPortal {
	public static IBusinessLogicManager businessLogicManager() {
		return (IBusinessLogicManager) findByLogicManagerClass(BusinessLogicManagerImpl.class);
	}

	/****************************************** system *********************************************/
	public static ISystemLogicManager systemLogicManager() {
		// The user-detail executor goes through this accessor to keep the fetched user as the
		// current logged-in user.
		return (ISystemLogicManager) findByLogicManagerClass(SystemLogicManagerImpl.class);
	}
}
