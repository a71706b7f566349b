/*
 * Places an order for a product with two sets of contact details and reports the outcome to an
 * update-result delegate. The uid comes from the constructor, and the product and contact fields
 * come from setmExecutorParams, which must run before getRequest copies them into an
 * OrderProtocolRequest. The reply is read as an UpdateResultProtocolResponse. A result of
 * "success", ignoring case, passes the reason string to onRequestSuccess; anything else passes it
 * to onRequestFail as the message of an error with code 1.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUpdateResultLogicManagerDelegate;
import com.priletor.halfofftickets.logic.system.protocol.UpdateResultProtocolResponse;

public class OrderProtocolExecutor extends BaseAppProtocolExecutor {

	private String uid = null;

	private String productId = null;

	private String productNumber = null;

	private String contactName = null;

	private String contactPhone = null;

	private String contact2Name = null;

	private String contact2Phone = null;

	public OrderProtocolExecutor() {
	}

	public OrderProtocolExecutor(String uid) {
		this.uid = uid;
	}

	@Override
	public String getListKey() {
		return null;
	}

	@Override
	public BaseProtocolRequest getRequest() {
		OrderProtocolRequest request = new OrderProtocolRequest(
				this.uid, this.productId, this.productNumber,
				this.contactName, this.contactPhone, this.contact2Name,
				this.contact2Phone);
		return request;
	}

	@Override
	public boolean processSuccessResponse(BaseProtocolRequest protocolRequest,
			ProtocolLogicManagerExecutor executor) throws DaoManagerException {
		boolean isSuccess = false;

		if (protocolRequest instanceof OrderProtocolRequest) {
			IUpdateResultLogicManagerDelegate delegate = ((IUpdateResultLogicManagerDelegate) executor
					.getmLogicManagerDelegate());

			UpdateResultProtocolResponse response = (UpdateResultProtocolResponse) protocolRequest
					.getmProtocolResponse();

			if ("success".equalsIgnoreCase(response.getmResult())) { // 成功

				if (delegate != null) {
					// Set before the callback, so a delegate exception still returns true; the
					// exception message goes to onRequestFail on the same delegate with code 1.
					isSuccess = true;
					try {
						delegate.onRequestSuccess(response.getmReason());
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
					// Returns true on failure too. Here true means a delegate received the
					// outcome, and false occurs only when there is no delegate or the request is
					// of another type.
					isSuccess = true;

				}
			}
		}
		return isSuccess;
	}

	/**
	 * Overwrites all six order fields at once; a null argument replaces any earlier value.
	 */
	public void setmExecutorParams(String productId, String productNumber,
			String contactName, String contactPhone, String contact2Name,
			String contact2Phone) {
		this.productId = productId;
		this.productNumber = productNumber;
		this.contactName = contactName;
		this.contactPhone = contactPhone;
		this.contact2Name = contact2Name;
		this.contact2Phone = contact2Phone;
	}
}
