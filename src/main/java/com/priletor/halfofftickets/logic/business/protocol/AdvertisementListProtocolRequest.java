/*
 * Names the advertisement-list call and carries its query parameters: user id, publish type,
 * optional hot flag and page limit.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;

public class AdvertisementListProtocolRequest extends
		BaseAppProtocolRequest<ProductListProtocolResponse> {

	private static final String PROTOCOL_KEY = "AdvertisementList";

	public AdvertisementListProtocolRequest() {
	}

	@Override
	public String getProtocolKey() {
		return PROTOCOL_KEY;
	}

	public AdvertisementListProtocolRequest(String userId, String type,
			String isHot, int size) {
		this.addParam("uid", userId);
		this.addParam("publish_type", type);
		// is_hot is left out entirely when empty or null, so the server gets no hot filter rather
		// than a blank one.
		if (!StringUtil.isEmptyOrNull(isHot))
			this.addParam("is_hot", isHot);
		this.addParam("limit", size);

	}
}
