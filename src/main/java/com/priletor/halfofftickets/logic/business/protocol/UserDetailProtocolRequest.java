/*
 * Request for the "UserDetail" protocol whose only parameter is the user id, under "uid";
 * check_uid is accepted but never added.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;

public class UserDetailProtocolRequest extends
		BaseAppProtocolRequest<UserDetailProtocolResponse> {
	/**
	 * 构造方法
	 * 
	 * @param id
	 *            用户id
	 * @param check_uid
	 *            未使用
	 */
	public UserDetailProtocolRequest(String id, String check_uid) {
		super();
		addParam("uid", id);
	}

	@Override
	public String getProtocolKey() {
		return PROTOCOL_KEY;
	}

	private static final String PROTOCOL_KEY = "UserDetail";

}
