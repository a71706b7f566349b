/*
 * Binds the inherited SystemUser manager logic to its DAO. genericDao hands the base class the
 * SystemUserDaoImpl instance that BusinessDaoPortal holds for that class.
 */
package com.priletor.halfofftickets.logic.system.daomanager.impl;

import com.bamboo.businesslogic.portal.BusinessDaoPortal;
import com.bamboo.commonlogic.dao.IBaseDao;
import com.priletor.halfofftickets.logic.base.daomanager.impl.BaseAppDaoManagerImpl;
import com.priletor.halfofftickets.logic.system.dao.impl.SystemUserDaoImpl;
import com.priletor.halfofftickets.logic.system.daomanager.ISystemUserDaoManager;
import com.priletor.halfofftickets.logic.system.model.SystemUser;

import java.io.Serializable;

public class SystemUserDaoManagerImpl extends
		BaseAppDaoManagerImpl<SystemUser, Serializable> implements
		ISystemUserDaoManager {
	/**
	 * The return type is wildcarded, so the lookup result is passed on without a cast.
	 */
	@Override
	protected IBaseDao<?, ?> genericDao() {
		return BusinessDaoPortal.findByDaoClass(SystemUserDaoImpl.class);
	}
}
