package com.priletor.halfofftickets.logic.business.logicmanager.delegate;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.logic.base.logicmanager.delegate.IBaseAppLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;

import java.util.List;

/**
 * Reports a failure as a BaseError, or the product list with its cursor, item count and
 * total.
 */
public interface IProductListLogicManagerDelegate extends IBaseAppLogicManagerDelegate{

    void onRequestFail(BaseError error);

    void onRequestListFinish(List<ProductInfo> productInfoList, String cursor, int count, int total);


}
