/*
 * Parses a JSON reply into a result string and a reason string, which
 * ResetPasswordProtocolExecutor reads through the two getters to choose success or failure.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.bamboo.utils.JsonUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolJsonResponse;

/**
 * <p>Title: UpdateResultProtocolResponse</p>
 * <p>Description: 更新密码信息返回</p>  
 */
public class UpdateResultProtocolResponse extends BaseAppProtocolJsonResponse
{

	private static final long serialVersionUID = 1L;

	/**
	 * 结果("success":成功)
	 */
	protected String mResult = null;

	/**
	 * 原因
	 */
	protected String mReason = null;

	public UpdateResultProtocolResponse()
	{
	}

	@Override
	protected void parseDataBusiness()
	{
		// For an empty body, result and reason stay null and the error is cleared, so the
		// executor's "success" check fails and it reports failure with a null reason.
		if (!mIsEmpty)
		{
			mResult = JsonUtil.getString(mDataObject, "result");
			mReason = JsonUtil.getString(mDataObject, "reason");
		}
		else
		{
			mErrorCode = 0;
			mError = null;
		}
	}

	public String getmResult()
	{
		return mResult;
	}

	public String getmReason()
	{
		return mReason;
	}

}
