/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.base.dao;

import com.bamboo.businesslogic.base.model.BaseBusinessDBModule;
import com.bamboo.commonlogic.dao.IBaseDao;

import java.io.Serializable;

public interface IBaseBusinessDao<T extends BaseBusinessDBModule, PK extends Serializable> extends
        IBaseDao<T, PK> {
}
