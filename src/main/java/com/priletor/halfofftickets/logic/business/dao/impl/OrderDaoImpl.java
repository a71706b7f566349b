/*
 * DAO for OrderInfo entities; all behavior comes from the inherited generic app DAO base.
 */
package com.priletor.halfofftickets.logic.business.dao.impl;

import com.priletor.halfofftickets.logic.base.dao.impl.BaseAppDaoImpl;
import com.priletor.halfofftickets.logic.business.entity.OrderInfo;

import java.io.Serializable;

public class OrderDaoImpl extends BaseAppDaoImpl<OrderInfo, Serializable> {
}
