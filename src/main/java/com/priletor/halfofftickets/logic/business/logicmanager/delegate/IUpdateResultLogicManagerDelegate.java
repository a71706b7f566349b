/*
 * Callback contract reporting a BaseError on failure, or success in a no-argument form or a form
 * carrying an order number.
 */
package com.priletor.halfofftickets.logic.business.logicmanager.delegate;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.logic.base.logicmanager.delegate.IBaseAppLogicManagerDelegate;

public interface IUpdateResultLogicManagerDelegate extends IBaseAppLogicManagerDelegate{

    void onRequestFail(BaseError error);

    void onRequestSuccess();
    void onRequestSuccess(String orderNo);

}
