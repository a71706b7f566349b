/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.portal;

import com.bamboo.commonlogic.dao.IBaseDao;

public class BusinessDaoPortal {

    public static IBaseDao<?, ?> findByDaoClass(Class<?> daoClass) {
        return (IBaseDao<?, ?>) BusinessLogicManagerPortal.findInstance(daoClass);
    }
}
