/*
 * Pulls version information out of the "details" object of a JSON reply, or records error code 1
 * when there is nothing usable.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.utils.JsonUtil;
import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolJsonResponse;
import com.priletor.halfofftickets.logic.system.model.VersionInfo;

import org.json.JSONObject;

/**
 * <p>Title: VersionDetectionProtocolResponse</p>
 * <p>Description: 版本检测信息返回</p>  
 */
public class VersionDetectionProtocolResponse extends BaseAppProtocolJsonResponse
{

	private final static String TAG = "VersionDetectionProtocolResponse";

	private static final long serialVersionUID = 1L;

	VersionInfo mVersionInfo = null;

	public VersionDetectionProtocolResponse()
	{
	}

	@Override
	protected void parseDataBusiness()
	{
		if (!mIsEmpty)
		{
			// The version is read from the nested details object. If it is missing or empty, the
			// response becomes error code 1, and the details value read as a plain string becomes
			// the message.
			JSONObject detailObj = JsonUtil.getJsonObject(mDataObject, "details");
			String versionStr = JsonUtil.getString(detailObj, "version");
			if (StringUtil.isEmptyOrNull(versionStr))
			{
				mErrorCode = 1;
				mMsg = JsonUtil.getString(mDataObject, "details");
				mError = new BaseError();
				mError.setmErrorCode(mErrorCode);
				mError.setmErrorMsg(mMsg);
			}
			else
			{
				// mVersionInfo is set only on this path, so it is non-null only when a version
				// string was present.
				mVersionInfo = new VersionInfo(detailObj);
			}
		}
		else
		{
			// An empty body is also treated as error code 1 with a fixed message, and mVersionInfo
			// stays null.
			mErrorCode = 1;
			mMsg = "获取最新版本信息失败";
			mError = new BaseError();
			mError.setmErrorCode(mErrorCode);
			mError.setmErrorMsg(mMsg);
		}
	}

	public VersionInfo getmVersionInfo()
	{
		return mVersionInfo;
	}
}
