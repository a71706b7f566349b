/*
 * Names the order call and maps the executor's fields to the server's parameter names: the first
 * contact goes to order_name and order_phone, and the second to order_name2 and order_phone2,
 * alongside uid, product_id and product_number. All seven are added unconditionally, and the reply
 * is parsed as an UpdateResultProtocolResponse.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;
import com.priletor.halfofftickets.logic.system.protocol.UpdateResultProtocolResponse;

public class OrderProtocolRequest extends
		BaseAppProtocolRequest<UpdateResultProtocolResponse> {

	private static final String PROTOCOL_KEY = "Order";

	@Override
	public String getProtocolKey() {
		return PROTOCOL_KEY;
	}

	public OrderProtocolRequest(String uid, String productId, String productNumber,
			String contactName, String contactPhone, String contact2Name,
			String contact2Phone) {
		this.addParam("uid", uid);
		this.addParam("product_id", productId);
		this.addParam("product_number", productNumber);
		this.addParam("order_name", contactName);
		this.addParam("order_phone", contactPhone);
		this.addParam("order_name2", contact2Name);
		this.addParam("order_phone2", contact2Phone);

	}
}
