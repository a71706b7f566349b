/*
 * Builds the registration request, sending only the phone number and password under the Register
 * key; unlike login, it sends no login_type.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;

public class RegisterProtocolRequest extends BaseAppProtocolRequest<UpdateResultProtocolResponse> {
	
	private static final String PROTOCOL_KEY = "Register";
	
	public RegisterProtocolRequest(String userName, String password) {
		addParam("phone", userName);
		addParam("password", password);
	}

	@Override
	public String getProtocolKey() {
		return PROTOCOL_KEY;
	}

	
}
