/*
 * Callback contract reporting a BaseError on failure, or four String values on success.
 */
package com.priletor.halfofftickets.logic.business.logicmanager.delegate;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.logic.base.logicmanager.delegate.IBaseAppLogicManagerDelegate;

public interface IOpertationResultLogicManagerDelegate extends IBaseAppLogicManagerDelegate{

    void onRequestFail(BaseError error);

    /**
     * Total is a String here, unlike the int total of the list delegates.
     */
    void onRequestSuccess(String backResult, String loadMethod, String pagination, String total);


}
