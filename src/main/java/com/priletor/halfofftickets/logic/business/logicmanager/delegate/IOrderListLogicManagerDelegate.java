package com.priletor.halfofftickets.logic.business.logicmanager.delegate;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.logic.base.logicmanager.delegate.IBaseAppLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.entity.OrderInfo;

import java.util.List;

/**
 * Reports a failure as a BaseError, or the order list with its cursor, item count and total.
 */
public interface IOrderListLogicManagerDelegate extends IBaseAppLogicManagerDelegate{

    void onRequestFail(BaseError error);

    void onRequestListFinish(List<OrderInfo> orderInfoList, String cursor, int count, int total);


}
