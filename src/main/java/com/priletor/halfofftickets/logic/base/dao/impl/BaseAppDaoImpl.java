package com.priletor.halfofftickets.logic.base.dao.impl;

import com.bamboo.businesslogic.base.dao.impl.BaseBusinessDaoImpl;
import com.priletor.halfofftickets.logic.base.dao.IBaseAppDao;
import com.priletor.halfofftickets.logic.base.model.BaseAppDBModule;

import java.io.Serializable;

/**
 * Base DAO implementation for business DAO.
 * 
 * @param <T> DB Entity Class
 * @param <PK> Entity Primary Key
 */
public abstract class BaseAppDaoImpl<T extends BaseAppDBModule, PK extends Serializable> extends
		BaseBusinessDaoImpl<T, PK> implements IBaseAppDao<T, PK> {


}
