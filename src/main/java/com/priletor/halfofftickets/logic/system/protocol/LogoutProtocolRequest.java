/*
 * Builds the logout request, which has no parameters and is identified only by the Logout protocol
 * key.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;

public class LogoutProtocolRequest extends BaseAppProtocolRequest<LogoutProtocolResponse> {
	
	private static final String PROTOCOL_KEY = "Logout";
	
	public LogoutProtocolRequest() {
		
	}
	
	@Override
	public String getProtocolKey() {
		return PROTOCOL_KEY;
	}

}
