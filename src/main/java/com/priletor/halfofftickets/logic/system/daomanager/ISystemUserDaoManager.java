/*
 * SystemUser manager interface with no methods of its own; the executor calls createOrUpdateModule
 * on it through AppDaoManagerPortal.
 */
package com.priletor.halfofftickets.logic.system.daomanager;

import com.priletor.halfofftickets.logic.base.daomanager.IBaseAppDaoManager;
import com.priletor.halfofftickets.logic.system.model.SystemUser;

import java.io.Serializable;

public interface ISystemUserDaoManager extends
		IBaseAppDaoManager<SystemUser, Serializable> {

}
