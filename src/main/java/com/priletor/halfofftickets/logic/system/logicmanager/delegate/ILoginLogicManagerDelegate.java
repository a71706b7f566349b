/*
 * Callback interface for login: the success method carries no data, and the failure method
 * receives a BaseError.
 */
package com.priletor.halfofftickets.logic.system.logicmanager.delegate;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.logic.base.logicmanager.delegate.IBaseAppLogicManagerDelegate;

public interface ILoginLogicManagerDelegate extends IBaseAppLogicManagerDelegate {

    void onLoginSuccess();

    void onLoginFail(BaseError error);
}
