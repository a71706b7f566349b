/*
 * Asks the server for the latest version record for the given current version and reports it to a
 * version-detection delegate. getRequest wraps mVersion in a VersionDetectionProtocolRequest, and
 * processSuccessResponse reads the VersionInfo that VersionDetectionProtocolResponse parsed. A
 * missing record, or one with an empty version string, becomes a failure callback. Otherwise the
 * record is passed to onRequestSuccess.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.system.logicmanager.delegate.IVersionDetectionLogicManagerDelegate;
import com.priletor.halfofftickets.logic.system.model.VersionInfo;

/**
 * <p>Title: VersionDetectionProtocolExecutor</p>
 * <p>Description: 版本更新协议执行器</p>
 */
public class VersionDetectionProtocolExecutor extends BaseAppProtocolExecutor
{

	private String mVersion = null;

	public VersionDetectionProtocolExecutor()
	{
	}

	public VersionDetectionProtocolExecutor(String p_version)
	{
		mVersion = p_version;
	}

	@Override
	public String getListKey()
	{
		// This protocol uses no list key.
		return null;
	}

	@Override
	public BaseProtocolRequest getRequest()
	{
		return new VersionDetectionProtocolRequest(mVersion);
	}

	@Override
	public boolean processSuccessResponse(final BaseProtocolRequest p_request,
			final ProtocolLogicManagerExecutor p_executor)
			throws DaoManagerException
	{
		// handled only when a delegate received the result
		boolean mFlag = false;
		// Other request types are not handled and yield false.
		if (p_request instanceof VersionDetectionProtocolRequest)
		{
			IVersionDetectionLogicManagerDelegate mDelegate = (IVersionDetectionLogicManagerDelegate) p_executor
					.getmLogicManagerDelegate();

			VersionDetectionProtocolResponse mResponse = (VersionDetectionProtocolResponse) p_request
					.getmProtocolResponse();
			VersionInfo mVersionInfo = mResponse.getmVersionInfo();
			// The response leaves mVersionInfo null whenever the version field is missing or
			// empty, so both conditions here mean there is no usable update data.
			if (null == mVersionInfo || StringUtil.isEmptyOrNull(mVersionInfo.getmVersion()))
			{
				if (null != mDelegate)
				{
					BaseError mError = new BaseError();
					mError.setmErrorCode(1);
					// The error has a fixed message and code 1, whatever message the response
					// itself stored.
					mError.setmErrorMsg("获取最新版本信息失败");
					mDelegate.onRequestFail(mError);
					mFlag = true;
				}
			}
			else
			{
				if (null != mDelegate)
				{
					mDelegate.onRequestSuccess(mVersionInfo);
					mFlag = true;
				}
			}
		}
		return mFlag;
	}

	/**
	 * Changes the version sent by later getRequest calls; a request that was already built keeps
	 * its old value.
	 */
	public void setmExecutorParams(String p_version)
	{
		mVersion = p_version;
	}
}
