/*
 * Parses the data object of an advertisement-list reply into a total count and a list of ImageInfo
 * entries, building one entry per element of the lists array. When the base class flags the reply
 * as empty, it resets the error code and message instead, so an empty reply is not reported as an
 * error.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.utils.JsonUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolJsonResponse;
import com.priletor.halfofftickets.logic.business.entity.base.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvertisementListProtocolResponse extends
		BaseAppProtocolJsonResponse {
	private static final long serialVersionUID = 1L;

	protected int mTotalCount = 0;

	protected String mResult = null;

	protected List<ImageInfo> mMultiList = null;

	protected List<ImageInfo> mSingleList = null;

	public AdvertisementListProtocolResponse() {
		super();
	}

	@Override
	protected void parseDataBusiness() {
		if (!this.mIsEmpty) {
			this.mTotalCount = JsonUtil.getInt(this.mDataObject, "count");

			JSONArray jsonArray = JsonUtil.getJsonArray(this.mDataObject,
					"lists");
			// A fresh list is created on each parse, so a zero-length lists array yields an empty
			// list rather than null.
			this.mMultiList = new ArrayList<ImageInfo>();

			JSONObject jsonObject = null;
			ImageInfo recordInfo = null;
			for (int i = 0, length = jsonArray.length(); i < length; i++) {
				jsonObject = JsonUtil.getJsonObject(jsonArray, i);
				recordInfo = new ImageInfo(jsonObject);
				this.mMultiList.add(recordInfo);
			}

		} else {
			this.mErrorCode = 0;
			this.mError = null;
		}

	}

	public String getmResult() {
		return mResult;
	}

	public List<ImageInfo> getmMultiList() {
		return mMultiList;
	}

	public List<ImageInfo> getmSingleList() {
		return mSingleList;
	}

	public void setmTotalCount(int mTotalCount) {
		this.mTotalCount = mTotalCount;
	}

	public int getmTotalCount() {
		return mTotalCount;
	}

}
