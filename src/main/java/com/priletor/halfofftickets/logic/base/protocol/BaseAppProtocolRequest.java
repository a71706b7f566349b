/*
 * Base for app requests, all sent with POST, that fill in shared parameters when constructed.
 * addCommonParams looks up the currently logged-in system user through the logic manager portal
 * and skips the user when none is logged in.
 */
package com.priletor.halfofftickets.logic.base.protocol;

import com.bamboo.businesslogic.base.protocol.BaseBusinessProtocolRequest;
import com.bamboo.foundation.network.NetworkRequest;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.logic.system.model.SystemUser;

/**
 *         所有接口的抽象类，公共参数统一在这里设置
 */
public abstract class BaseAppProtocolRequest<T extends BaseAppProtocolJsonResponse> extends BaseBusinessProtocolRequest<T> {

	/**
	 * Runs during construction, so a subclass override sees its own fields still uninitialized.
	 */
	public BaseAppProtocolRequest() {
		this.addCommonParams();
	}

	@Override
	public NetworkRequest.HttpMethod getHttpMethod() {
		return NetworkRequest.HttpMethod.POST;
	}


	/**
	 * 添加公共参数
	 */
	protected void addCommonParams() {
		SystemUser user = AppLogicManagerPortal.systemLogicManager().getCurrentLoginedSystemUser();
		if (user != null) {
			user.getmId();
		}
	}
}
