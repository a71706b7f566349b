/*
 * Callback interface for logout, shaped like login: a no-argument success method and a failure
 * method taking a BaseError.
 */
package com.priletor.halfofftickets.logic.system.logicmanager.delegate;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.logic.base.logicmanager.delegate.IBaseAppLogicManagerDelegate;

public interface ILogoutLogicManagerDelegate extends IBaseAppLogicManagerDelegate {

    void onLogoutSuccess();

    void onLogoutFail(BaseError error);
}
