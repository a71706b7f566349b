package com.priletor.halfofftickets.logic.base.daomanager;

import com.bamboo.businesslogic.base.daomanager.IBaseBusinessDaoManager;
import com.priletor.halfofftickets.logic.base.model.BaseAppDBModule;

import java.io.Serializable;

/**
 * Base abstract business DAO Manager for business DAO Manager
 * 
 * @param <T> DB Entity Class
 * @param <PK> Entity Primary Key
 */
public interface IBaseAppDaoManager<T extends BaseAppDBModule, PK extends Serializable> extends
		IBaseBusinessDaoManager<T, PK> {
}
