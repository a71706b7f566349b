/*
 * Builds the login request, sending the phone number, a fixed login_type of "1" and the password
 * under the Login key.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;

public class LoginProtocolRequest extends BaseAppProtocolRequest<LoginProtocolResponse> {
	
	private static final String PROTOCOL_KEY = "Login";
	
	public LoginProtocolRequest(String userName,String password) {
		addParam("phone", userName);
		addParam("login_type", "1");
		addParam("password", password);
	}
	
	@Override
	public String getProtocolKey() {
		return PROTOCOL_KEY;
	}

}
