/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.base.daomanager;

import com.bamboo.businesslogic.base.model.BaseBusinessDBModule;
import com.bamboo.commonlogic.exception.DaoManagerException;

import java.io.Serializable;

public interface IBaseBusinessDaoManager<T extends BaseBusinessDBModule, PK extends Serializable> {

    /**
     * The module stored under that key, or null when there is none.
     */
    T findByPK(PK pk) throws DaoManagerException;

    /**
     * Inserts or updates the module's row, keyed by modulePK(), at once. The two flags (save to
     * the database, keep in the cache) are both always true in this replacement.
     */
    void createOrUpdateModule(T module, boolean saveToDatabase, boolean saveToCache)
            throws DaoManagerException;
}
