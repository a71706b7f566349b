/*
 * DAO interface for SystemUser, typed with Serializable and adding no methods to IBaseAppDao.
 */
package com.priletor.halfofftickets.logic.system.dao;

import com.priletor.halfofftickets.logic.base.dao.IBaseAppDao;
import com.priletor.halfofftickets.logic.system.model.SystemUser;

import java.io.Serializable;

public interface ISystemUserDao extends
		IBaseAppDao<SystemUser, Serializable> {
}
