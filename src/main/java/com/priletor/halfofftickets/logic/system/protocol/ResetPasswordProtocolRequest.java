/*
 * Packs the reset-password parameters under the "ResetPassword" protocol key. The user name is
 * sent as the phone field, login_type is fixed to "1", and the reply is parsed as
 * UpdateResultProtocolResponse.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;

/**
 * <p>Title: ResetPasswordProtocolRequest</p>
 * <p>Description: 重置密码协议请求</p>
 */
public class ResetPasswordProtocolRequest extends BaseAppProtocolRequest<UpdateResultProtocolResponse>
{

	private static final String PROTOCOL_KEY = "ResetPassword";

	public ResetPasswordProtocolRequest(String userName, String password)
	{
		addParam("phone", userName);
		addParam("login_type", "1");
		addParam("new_password", password);
	}

	@Override
	public String getProtocolKey()
	{
		return PROTOCOL_KEY;
	}

}
