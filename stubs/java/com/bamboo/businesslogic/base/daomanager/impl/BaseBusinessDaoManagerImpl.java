/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.base.daomanager.impl;

import com.bamboo.businesslogic.base.daomanager.IBaseBusinessDaoManager;
import com.bamboo.businesslogic.base.model.BaseBusinessDBModule;
import com.bamboo.commonlogic.dao.IBaseDao;
import com.bamboo.commonlogic.exception.DaoManagerException;

import java.io.Serializable;

public abstract class BaseBusinessDaoManagerImpl<T extends BaseBusinessDBModule, PK extends Serializable>
        implements IBaseBusinessDaoManager<T, PK> {

    protected abstract IBaseDao<?, ?> genericDao();

    @SuppressWarnings("unchecked")
    private IBaseDao<T, PK> dao() {
        return (IBaseDao<T, PK>) genericDao();
    }

    @Override
    public T findByPK(PK pk) throws DaoManagerException {
        return pk == null ? null : dao().queryForPK(pk);
    }

    @Override
    public void createOrUpdateModule(T module, boolean saveToDatabase, boolean saveToCache)
            throws DaoManagerException {
        if (module == null || module.modulePK() == null || module.modulePK().length() == 0) {
            throw new DaoManagerException("a module without key cannot be saved");
        }
        dao().createOrUpdate(module);
    }
}
