/*
 * DAO for ProductInfo entities; all behavior comes from the inherited generic app DAO base.
 */
package com.priletor.halfofftickets.logic.business.dao.impl;

import com.priletor.halfofftickets.logic.base.dao.impl.BaseAppDaoImpl;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;

import java.io.Serializable;

public class ProductDaoImpl extends BaseAppDaoImpl<ProductInfo, Serializable> {
}
