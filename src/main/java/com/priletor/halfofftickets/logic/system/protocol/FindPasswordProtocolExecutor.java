/*
 * Executes the find-password call. The phone number and new password held in the fields become a
 * FindPasswordProtocolRequest, and the reply is read as a generic update result. A "success"
 * result calls the delegate's no-argument onRequestSuccess; any other result reports code 1 with
 * the server's reason as the message. ret is true only when a delegate was notified.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUpdateResultLogicManagerDelegate;

public class FindPasswordProtocolExecutor extends BaseAppProtocolExecutor {

	private String userName = null;
	private String password = null;

	public FindPasswordProtocolExecutor() {
	}

	public FindPasswordProtocolExecutor(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	@Override
	public String getListKey() {
		return null;
	}

	@Override
	public BaseProtocolRequest getRequest() {
		FindPasswordProtocolRequest request = new FindPasswordProtocolRequest(userName, password);
		return request;
	}

	@Override
	public boolean processSuccessResponse(BaseProtocolRequest request, ProtocolLogicManagerExecutor executor) throws DaoManagerException {
		boolean ret = false;
		if (request instanceof FindPasswordProtocolRequest) {
			IUpdateResultLogicManagerDelegate delegate = (IUpdateResultLogicManagerDelegate) executor.getmLogicManagerDelegate();
			// The request type declares UpdateResultProtocolResponse as its reply, which is why
			// this cast matches.
			UpdateResultProtocolResponse response = (UpdateResultProtocolResponse) request.getmProtocolResponse();

			// A null result compares false here and is reported as a failure.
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
