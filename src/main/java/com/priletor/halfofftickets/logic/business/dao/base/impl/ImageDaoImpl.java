/*
 * DAO for ImageInfo entities; all behavior comes from the inherited generic app DAO base.
 */
package com.priletor.halfofftickets.logic.business.dao.base.impl;

import com.priletor.halfofftickets.logic.base.dao.impl.BaseAppDaoImpl;
import com.priletor.halfofftickets.logic.business.entity.base.ImageInfo;

import java.io.Serializable;

public class ImageDaoImpl extends BaseAppDaoImpl<ImageInfo, Serializable> {
}
