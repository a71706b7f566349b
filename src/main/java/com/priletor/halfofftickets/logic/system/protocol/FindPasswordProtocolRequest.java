/*
 * Builds the find-password request, sending the phone number, a fixed login_type of "1" and the
 * new password under the FindPassword key.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;

public class FindPasswordProtocolRequest extends BaseAppProtocolRequest<UpdateResultProtocolResponse> {
	
	private static final String PROTOCOL_KEY = "FindPassword";
	
	public FindPasswordProtocolRequest(String userName,String password) {
		addParam("phone", userName);
		addParam("login_type", "1");
		addParam("new_password", password);
	}
	
	@Override
	public String getProtocolKey() {
		return PROTOCOL_KEY;
	}

	
}
