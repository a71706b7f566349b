/*
 * Connects OrderInfo to its data-access object: the inherited base manager does the generic work
 * and calls genericDao to get the DAO it runs on.
 */
package com.priletor.halfofftickets.logic.business.daomanager.impl;

import com.bamboo.businesslogic.portal.BusinessDaoPortal;
import com.bamboo.commonlogic.dao.IBaseDao;
import com.priletor.halfofftickets.logic.base.daomanager.impl.BaseAppDaoManagerImpl;
import com.priletor.halfofftickets.logic.business.dao.impl.OrderDaoImpl;
import com.priletor.halfofftickets.logic.business.entity.OrderInfo;

import java.io.Serializable;

public class OrderDaoManagerImpl extends  BaseAppDaoManagerImpl<OrderInfo, Serializable>{

    @Override
    protected IBaseDao<?, ?> genericDao() {
        // Every call passes the DAO class to the shared portal lookup.
        return BusinessDaoPortal.findByDaoClass(OrderDaoImpl.class);
    }
}
