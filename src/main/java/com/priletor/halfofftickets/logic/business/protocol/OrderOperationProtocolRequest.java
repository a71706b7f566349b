/*
 * Names the order-operation call and sends uid, order_id and user_status, adding each without the
 * empty check used for optional list parameters. The reply is parsed as an
 * OperationResultProtocolResponse.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;

public class OrderOperationProtocolRequest extends BaseAppProtocolRequest<OperationResultProtocolResponse> {

	private static final String PROTOCOL_KEY = "OrderOperation";

	@Override
	public String getProtocolKey() {
        return PROTOCOL_KEY;
	}

	public  OrderOperationProtocolRequest(String uid,String order_id,String status){
		this.addParam("uid", uid);
		this.addParam("order_id", order_id);
		this.addParam("user_status", status);
	}
}
