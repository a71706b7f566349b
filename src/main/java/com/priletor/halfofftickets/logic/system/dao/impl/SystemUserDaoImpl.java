/*
 * Concrete SystemUser DAO with all behaviour inherited from BaseAppDaoImpl;
 * SystemUserDaoManagerImpl finds it in BusinessDaoPortal by this class.
 */
package com.priletor.halfofftickets.logic.system.dao.impl;

import com.priletor.halfofftickets.logic.base.dao.impl.BaseAppDaoImpl;
import com.priletor.halfofftickets.logic.system.dao.ISystemUserDao;
import com.priletor.halfofftickets.logic.system.model.SystemUser;

import java.io.Serializable;

public class SystemUserDaoImpl extends
		BaseAppDaoImpl<SystemUser, Serializable> implements
		ISystemUserDao {

}
