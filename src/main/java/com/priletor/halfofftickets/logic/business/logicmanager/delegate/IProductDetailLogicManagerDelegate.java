/*
 * Callback contract for a detail request: a BaseError on failure, or a single ProductInfo on
 * success.
 */
package com.priletor.halfofftickets.logic.business.logicmanager.delegate;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.logic.base.logicmanager.delegate.IBaseAppLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;

public interface IProductDetailLogicManagerDelegate extends IBaseAppLogicManagerDelegate{

    void onRequestFail(BaseError error);

    void onRequestSuccess(ProductInfo productInfo);

}
