/*
 * Names the news-list call and builds its parameters from user id, publish type, optional keyword
 * and cursor.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;
import com.priletor.halfofftickets.util.ConstUtil;

public class NewsListProtocolRequest extends
		BaseAppProtocolRequest<NewsListProtocolResponse> {

	private static final String PROTOCOL_KEY = "NewsList";

	public NewsListProtocolRequest() {
	}

	@Override
	public String getProtocolKey() {
		return PROTOCOL_KEY;
	}

	public NewsListProtocolRequest(String uid, String publish_type,
			String keyword, String cursor) {
		this.addParam("uid", uid);
		this.addParam("publish_type", publish_type);
		// keyword is sent only when non-empty, and limit always comes from the shared page size,
		// so the page length cannot be changed per request here.
		if (!StringUtil.isEmptyOrNull(keyword))
			this.addParam("keyword", keyword);
		this.addParam("cursor", cursor);
		this.addParam("limit", ConstUtil.getmPageSize());

	}
}
