/*
 * DAO manager for ImageInfo records that hands storage work to the ImageDaoImpl instance
 * registered with the business DAO portal.
 */
package com.priletor.halfofftickets.logic.business.daomanager.base.impl;

import com.bamboo.businesslogic.portal.BusinessDaoPortal;
import com.bamboo.commonlogic.dao.IBaseDao;
import com.priletor.halfofftickets.logic.base.daomanager.impl.BaseAppDaoManagerImpl;
import com.priletor.halfofftickets.logic.business.dao.base.impl.ImageDaoImpl;
import com.priletor.halfofftickets.logic.business.entity.base.ImageInfo;

import java.io.Serializable;

public class ImageDaoManagerImpl extends BaseAppDaoManagerImpl<ImageInfo, Serializable> {
	/**
	 * Looks the DAO up by its class on each call rather than holding a reference in a field.
	 */
	@Override
	protected IBaseDao<?, ?> genericDao() {
		return BusinessDaoPortal.findByDaoClass(ImageDaoImpl.class);
	}
}
