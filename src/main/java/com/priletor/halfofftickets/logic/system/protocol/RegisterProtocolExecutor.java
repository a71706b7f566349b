/*
 * Executes the registration call. The phone number and password in the fields become a
 * RegisterProtocolRequest, and the reply is read as an update result. A "success" result calls the
 * delegate's no-argument onRequestSuccess; any other result, including a null one, reports code 1
 * with the server's reason. With no delegate nothing is reported and ret stays false, so the
 * response is not marked as handled.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUpdateResultLogicManagerDelegate;

public class RegisterProtocolExecutor extends BaseAppProtocolExecutor {

	private String userName = null;
	private String password = null;

	public RegisterProtocolExecutor() {
	}

	public RegisterProtocolExecutor(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	@Override
	public String getListKey() {
		return null;
	}

	@Override
	public BaseProtocolRequest getRequest() {
		// The request is built from the fields at call time, so the constructor or
		// setmExecutorParams must supply both values first.
		RegisterProtocolRequest request = new RegisterProtocolRequest(userName, password);
		return request;
	}

	@Override
	public boolean processSuccessResponse(BaseProtocolRequest request, ProtocolLogicManagerExecutor executor) throws DaoManagerException {
		boolean ret = false;
		if (request instanceof RegisterProtocolRequest) {
			IUpdateResultLogicManagerDelegate delegate = (IUpdateResultLogicManagerDelegate) executor.getmLogicManagerDelegate();
			UpdateResultProtocolResponse response = (UpdateResultProtocolResponse) request.getmProtocolResponse();

			if ("success".equalsIgnoreCase(response.getmResult())) {
				if (delegate != null) {
					delegate.onRequestSuccess();
					ret = true;
				}
			} else {
				if (delegate != null) {
					BaseError error = new BaseError();
					error.setmErrorCode(1);
					error.setmErrorMsg(response.getmReason());
					delegate.onRequestFail(error);
					ret = true;
				}
			}
		}

		return ret;
	}

	public void setmExecutorParams(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

}
