/*
 * Builds the register-check request, sending the phone number, the caller's type value and a fixed
 * login_type of "1" under the RegisterCheck key.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;

public class RegisterCheckProtocolRequest extends BaseAppProtocolRequest<UpdateResultProtocolResponse> {
	
	private static final String PROTOCOL_KEY = "RegisterCheck";
	
	public RegisterCheckProtocolRequest(String userName, String type) {
		addParam("phone", userName);
		addParam("type", type);
		addParam("login_type", "1");
	}

	@Override
	public String getProtocolKey() {
		return PROTOCOL_KEY;
	}

	
}
