package com.priletor.halfofftickets.logic.base.dao;

import com.bamboo.businesslogic.base.dao.IBaseBusinessDao;
import com.priletor.halfofftickets.logic.base.model.BaseAppDBModule;

import java.io.Serializable;

/**
 * Base abstract business dao of App Business Dao
 *
 * @param <T>  DB Entity Class
 * @param <PK> Entity Primary Key
 */
public interface IBaseAppDao<T extends BaseAppDBModule, PK extends Serializable> extends
        IBaseBusinessDao<T, PK> {

}
