/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.commonlogic.dao;

import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.module.BaseDBModule;

import java.io.Serializable;

public interface IBaseDao<T extends BaseDBModule, PK extends Serializable> {

    T queryForPK(PK pk) throws DaoManagerException;

    void createOrUpdate(T module) throws DaoManagerException;
}
