/*
 * Executes the register-check call, which sends a phone number and a type and reads the reply as
 * an update result. A "success" result passes the server's reason string to the delegate's
 * onRequestSuccess(String); any other result reports code 1 with that reason. ret is true only
 * when a delegate was notified.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUpdateResultLogicManagerDelegate;

public class RegisterCheckProtocolExecutor extends BaseAppProtocolExecutor {

	private String userName = null;
	private String type = null;

	public RegisterCheckProtocolExecutor() {
	}

	/**
	 * Type-only form: the phone number is supplied later through setmExecutorParams(userName),
	 * which leaves the type unchanged.
	 */
	public RegisterCheckProtocolExecutor(String type) {
		this.type = type;
	}

	public RegisterCheckProtocolExecutor(String userName, String type) {
		this.userName = userName;
		this.type = type;
	}

	@Override
	public String getListKey() {
		return null;
	}

	@Override
	public BaseProtocolRequest getRequest() {
		RegisterCheckProtocolRequest request = new RegisterCheckProtocolRequest(userName, type);
		return request;
	}

	@Override
	public boolean processSuccessResponse(BaseProtocolRequest request, ProtocolLogicManagerExecutor executor) throws DaoManagerException {
		boolean ret = false;
		if (request instanceof RegisterCheckProtocolRequest) {
			IUpdateResultLogicManagerDelegate delegate = (IUpdateResultLogicManagerDelegate) executor.getmLogicManagerDelegate();
			UpdateResultProtocolResponse response = (UpdateResultProtocolResponse) request.getmProtocolResponse();

			// A null or non-matching result falls to the failure branch.
			if ("success".equalsIgnoreCase(response.getmResult())) {
				if (delegate != null) {
					// Here the reason is also the payload on success, unlike register and
					// find-password, which pass nothing.
					delegate.onRequestSuccess(response.getmReason());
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

	public void setmExecutorParams(String userName) {
		this.userName = userName;
	}

	public void setmExecutorParams(String userName, String type) {
		this.userName = userName;
		this.type = type;
	}

}
