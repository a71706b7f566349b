/*
 * Parses a news-list reply into a total count, a next cursor and one NewsInfo per element of the
 * lists array, which NewsListProtocolExecutor then passes to its delegate. An empty reply resets
 * the error code and message and leaves the list null, which the executor reports as zero items.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.utils.JsonUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolJsonResponse;
import com.priletor.halfofftickets.logic.business.entity.NewsInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListProtocolResponse extends BaseAppProtocolJsonResponse {
	private static final long serialVersionUID = 1L;

	protected String mCursor = null;

	protected int mTotalCount = 0;
	
	protected List<NewsInfo> mList = null;

	public NewsListProtocolResponse() {
		super();
	}

	@Override
	protected void parseDataBusiness() {
		if (!this.mIsEmpty) {
			this.mTotalCount = JsonUtil.getInt(this.mDataObject, "count");

			this.mCursor = JsonUtil.getString(this.mDataObject, "cursor");

			JSONArray jsonArray = JsonUtil.getJsonArray(this.mDataObject,
					"lists");
			// Rebuilt on each parse, so a zero-length lists array gives an empty list rather than
			// null.
			this.mList = new ArrayList<NewsInfo>();

			JSONObject jsonObject = null;
			NewsInfo recordInfo = null;
			for (int i = 0, length = jsonArray.length(); i < length; i++) {
				jsonObject = JsonUtil.getJsonObject(jsonArray, i);
				recordInfo = new NewsInfo(jsonObject);
				this.mList.add(recordInfo);
			}

		} else {
			this.mErrorCode = 0;
			this.mError = null;
		}

	}

	public int getmTotalCount() {
		return mTotalCount;
	}

	public String getmCursor() {
		return mCursor;
	}

	public List<NewsInfo> getmList() {
		return mList;
	}



}
