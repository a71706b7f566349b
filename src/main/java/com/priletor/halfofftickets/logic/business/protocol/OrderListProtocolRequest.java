/*
 * Names the order-list call and sends the uid, the cursor and the shared page size as the limit.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;
import com.priletor.halfofftickets.util.ConstUtil;

public class OrderListProtocolRequest<T extends OrderListProtocolResponse>
		extends BaseAppProtocolRequest<OrderListProtocolResponse> {

	private static final String PROTOCOL_KEY = "OrderList";

	public OrderListProtocolRequest() {

	}

	@Override
	public String getProtocolKey() {
		return PROTOCOL_KEY;
	}

	public OrderListProtocolRequest(String uid,String cursor) {
		this.addParam("uid", uid);
		this.addParam("cursor", cursor);
		// The limit cannot be set per request; it always comes from ConstUtil.getmPageSize().
		this.addParam("limit", ConstUtil.getmPageSize());

	}
}
