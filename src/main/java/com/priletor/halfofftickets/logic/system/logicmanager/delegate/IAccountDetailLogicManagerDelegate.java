/*
 * Callback interface for an account-detail request: success hands over the loaded SystemUser, and
 * failure hands over a BaseError.
 */
package com.priletor.halfofftickets.logic.system.logicmanager.delegate;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.logic.base.logicmanager.delegate.IBaseAppLogicManagerDelegate;
import com.priletor.halfofftickets.logic.system.model.SystemUser;

public interface IAccountDetailLogicManagerDelegate extends
        IBaseAppLogicManagerDelegate {

    void onRequestSuccess(SystemUser user);

    void onRequestFail(BaseError error);
}
