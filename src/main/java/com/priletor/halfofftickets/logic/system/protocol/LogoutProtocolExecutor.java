/*
 * Executes the logout call, which sends no parameters and ignores the content of the reply. For a
 * LogoutProtocolRequest it calls the delegate's onLogoutSuccess when a delegate is set, and it
 * reports the response as handled in both cases. Only a request of another type returns false.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.system.logicmanager.delegate.ILogoutLogicManagerDelegate;

public class LogoutProtocolExecutor extends BaseAppProtocolExecutor {

	@Override
	public String getListKey() {
		return null;
	}

	@Override
	public BaseProtocolRequest getRequest() {
		LogoutProtocolRequest request = new LogoutProtocolRequest();
		return request;
	}

	@Override
	public boolean processSuccessResponse(BaseProtocolRequest request,ProtocolLogicManagerExecutor executor) throws DaoManagerException {
		boolean ret = true;
		if (request instanceof LogoutProtocolRequest) {
			// Unlike the other executors here, a missing delegate still counts as handled.
			ILogoutLogicManagerDelegate delegate = (ILogoutLogicManagerDelegate)executor.getmLogicManagerDelegate();
			if (delegate != null) {
				delegate.onLogoutSuccess();
			}
		} else {
			ret = false;
		}

		return ret;
	}
}
