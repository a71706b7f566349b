/*
 * Builds the account-modify request: the five constructor arguments become the parameters uid,
 * zhifubao, address, old_password and new_password, sent under the AccountModify protocol key.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;

public class AccountModifyProtocolRequest extends BaseAppProtocolRequest<AccountModifyProtocolResponse> {

	private static final String PROTOCOL_KEY = "AccountModify";

	public AccountModifyProtocolRequest(String id, String zhifubao, String address, String old_password, String new_password) {
		addParam("uid", id);
		addParam("zhifubao", zhifubao);
		addParam("address", address);
		addParam("old_password", old_password);
		addParam("new_password", new_password);
	}

	@Override
	public String getProtocolKey() {
		return PROTOCOL_KEY;
	}
}
