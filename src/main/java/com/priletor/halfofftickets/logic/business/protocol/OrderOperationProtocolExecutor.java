/*
 * Sends an operation on a single order and turns the OperationResultProtocolResponse into a
 * success or failure callback. The uid and order id come from a constructor or from
 * setmExecutorParams, which also sets the user_status value; getRequest copies them into an
 * OrderOperationProtocolRequest. A result equal to "success", ignoring case, calls
 * onRequestSuccess with the four extra result values, and any other result calls onRequestFail
 * with the server's reason. Both branches return true when a delegate exists, so true means the
 * reply was delivered, not that the operation succeeded.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IOpertationResultLogicManagerDelegate;

public class OrderOperationProtocolExecutor extends BaseAppProtocolExecutor {

	private String uid = null;
	private String order_id = null;
	/**
	 * Stays null unless setmExecutorParams is called. All constructors leave it null.
	 */
	private String status = null;

	public OrderOperationProtocolExecutor() {
	}

	public OrderOperationProtocolExecutor(String uid) {
		this.uid = uid;
	}

	public OrderOperationProtocolExecutor(String uid, String order_id) {
		this.uid = uid;
		this.order_id = order_id;
	}

	@Override
	public String getListKey() {
		return null;
	}

	@Override
	public BaseProtocolRequest getRequest() {
		OrderOperationProtocolRequest request = new OrderOperationProtocolRequest(
				this.uid, this.order_id, this.status);
		return request;
	}

	@Override
	public boolean processSuccessResponse(BaseProtocolRequest protocolRequest,
			ProtocolLogicManagerExecutor executor) throws DaoManagerException {
		boolean isSuccess = false;
		if (protocolRequest instanceof OrderOperationProtocolRequest) {
			IOpertationResultLogicManagerDelegate delegate = ((IOpertationResultLogicManagerDelegate) executor
					.getmLogicManagerDelegate());

			OperationResultProtocolResponse response = (OperationResultProtocolResponse) protocolRequest
					.getmProtocolResponse();

			if ("success".equalsIgnoreCase(response.getmResult())) { // 成功

				if (delegate != null) {
					// Set before the callback, so an exception thrown by the delegate still counts
					// as handled; it is reported back to the same delegate through onRequestFail
					// with code 1 and the exception message.
					isSuccess = true;
					try {
						delegate.onRequestSuccess(response.getmResult1(),response.getmResult2(),response.getmResult3(),response.getmResult4());
					} catch (Exception e) {
						e.printStackTrace();

						BaseError error = new BaseError();
						error.setmErrorCode(1);
						error.setmErrorMsg(e.getMessage());
						if (delegate != null) {
							delegate.onRequestFail(error);
						}
					}
				}

			} else {
				if (delegate != null) {

					BaseError error = new BaseError();
					error.setmErrorCode(1);
					error.setmErrorMsg(response.getmReason());

					delegate.onRequestFail(error);
					isSuccess = true;

				}
			}
		}
		return isSuccess;
	}

	/**
	 * Replaces the order id and sets the user_status value to "2"; it must be called before
	 * getRequest for these values to be sent.
	 */
	public void setmExecutorParams(String order_id) {
		this.order_id = order_id;
		this.status = "2";
	}
}
