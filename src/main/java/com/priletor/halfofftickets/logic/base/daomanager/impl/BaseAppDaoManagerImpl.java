package com.priletor.halfofftickets.logic.base.daomanager.impl;

import com.bamboo.businesslogic.base.daomanager.impl.BaseBusinessDaoManagerImpl;
import com.priletor.halfofftickets.logic.base.daomanager.IBaseAppDaoManager;
import com.priletor.halfofftickets.logic.base.model.BaseAppDBModule;

import java.io.Serializable;

/**
 * Base DAO manager implementation for the application.
 * 
 * @param <T> DB Entity Class
 * @param <PK> Entity Primary Key
 */
public abstract class BaseAppDaoManagerImpl<T extends BaseAppDBModule, PK extends Serializable>
		extends BaseBusinessDaoManagerImpl<T, PK> implements IBaseAppDaoManager<T, PK> {
}
