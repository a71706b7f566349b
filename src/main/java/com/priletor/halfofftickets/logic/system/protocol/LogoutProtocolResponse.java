/*
 * Logout reply type; parseDataBusiness reads nothing, because the logout executor never inspects
 * the reply.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolJsonResponse;

public class LogoutProtocolResponse extends BaseAppProtocolJsonResponse {

	private static final long serialVersionUID = 1L;
	
	
	@Override
	protected void parseDataBusiness() {
	
	}
}
