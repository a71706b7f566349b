/*
 * Callback contract shared by user-detail fetch and modify requests: a BaseError on failure, or a
 * SystemUser on success.
 */
package com.priletor.halfofftickets.logic.business.logicmanager.delegate;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.logic.base.logicmanager.delegate.IBaseAppLogicManagerDelegate;
import com.priletor.halfofftickets.logic.system.model.SystemUser;

public interface IUserDetailLogicManagerDelegate extends IBaseAppLogicManagerDelegate{

    void onRequestFail(BaseError error);

    void onRequestSuccess(SystemUser userInfo);

}
