/*
 * Connects ProductInfo to its data-access object: the inherited base manager does the generic work
 * and calls genericDao to get the DAO it runs on.
 */
package com.priletor.halfofftickets.logic.business.daomanager.impl;

import com.bamboo.businesslogic.portal.BusinessDaoPortal;
import com.bamboo.commonlogic.dao.IBaseDao;
import com.priletor.halfofftickets.logic.base.daomanager.impl.BaseAppDaoManagerImpl;
import com.priletor.halfofftickets.logic.business.dao.impl.ProductDaoImpl;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;

import java.io.Serializable;

public class ProductDaoManagerImpl extends BaseAppDaoManagerImpl<ProductInfo, Serializable> {
	@Override
	protected IBaseDao<?, ?> genericDao() {
		// Every call passes ProductDaoImpl to the shared portal lookup.
		return BusinessDaoPortal.findByDaoClass(ProductDaoImpl.class);
	}
}
