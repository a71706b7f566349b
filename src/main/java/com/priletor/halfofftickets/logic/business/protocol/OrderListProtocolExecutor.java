/*
 * Fetches one page of the user's orders and reports it to the order-list delegate. getRequest
 * builds an OrderListProtocolRequest from the current uid and cursor, which the setters change
 * between pages, and the executor supplies no list key. processSuccessResponse runs the
 * processOrderResponse hook on the list before handing the list, cursor, size and server total to
 * the delegate. It returns true only when a delegate exists.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.business.entity.OrderInfo;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IOrderListLogicManagerDelegate;

import java.util.List;

public class OrderListProtocolExecutor extends BaseAppProtocolExecutor {

	private static final String TAG = "OrderListProtocolExecutor";

	protected String mUid = null;

	protected String mCursor = "0";

	public OrderListProtocolExecutor() {
	}

	public OrderListProtocolExecutor(String uid) {
		this.mUid = uid;
		this.mCursor="0";
	}

	@Override
	public String getListKey() {
		return null;
	}

	@Override
	public BaseProtocolRequest getRequest() {
		OrderListProtocolRequest<OrderListProtocolResponse> request = new OrderListProtocolRequest<OrderListProtocolResponse>(
				this.mUid,this.mCursor);
		return request;
	}

	@Override
	public boolean processSuccessResponse(BaseProtocolRequest protocolRequest,
			ProtocolLogicManagerExecutor executor) throws DaoManagerException {

		boolean isSuccess = false;

		if (protocolRequest instanceof OrderListProtocolRequest) {
			IOrderListLogicManagerDelegate delegate = ((IOrderListLogicManagerDelegate) executor
					.getmLogicManagerDelegate());

			OrderListProtocolResponse response = (OrderListProtocolResponse) protocolRequest
					.getmProtocolResponse();

			List<OrderInfo> list = response.getmList();

			if (delegate != null) {
				this.processOrderResponse(list);
				delegate.onRequestListFinish(list, response.getmCursor(),list == null ? 0 : list.size(),
						response.getmTotalCount());
				isSuccess = true;
			}
		}
		return isSuccess;
	}

	/**
	 * Returns immediately here. Because it runs before the delegate callback, an overriding
	 * subclass could inspect the orders first, and any DaoManagerException thrown would stop the
	 * callback.
	 */
	public void processOrderResponse(List<OrderInfo> orderList)
			throws DaoManagerException {
		return;
	}
	
	/**
	 * Changes only the page cursor and keeps the uid from construction; use the two-argument form
	 * to switch user as well.
	 */
	public void setmExecutorParams(String cursor){
		this.mCursor=cursor;
	}
	
	public void setmExecutorParams(String uid,String cursor){
		this.mUid=uid;
		this.mCursor=cursor;
	}


}
