/*
 * Sends the app's current version under the "VersionDetection" protocol key, with the client type
 * fixed to "android_user". The reply is parsed as VersionDetectionProtocolResponse.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;

/**
 * <p>Title: VersionDetectionProtocolRequest</p>
 * <p>Description: 检测升级协议请求</p>
 */
public class VersionDetectionProtocolRequest extends BaseAppProtocolRequest<VersionDetectionProtocolResponse>
{

	private static final String PROTOCOL_KEY = "VersionDetection";

	public VersionDetectionProtocolRequest(String version)
	{
		addParam("version", version);
		addParam("type", "android_user");
	}

	@Override
	public String getProtocolKey()
	{
		return PROTOCOL_KEY;
	}

}
