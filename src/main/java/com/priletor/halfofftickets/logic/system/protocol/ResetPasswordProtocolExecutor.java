/*
 * Builds a password-reset request from a stored user name and new password, then turns the
 * server's reply into a callback on the logic manager's delegate. The framework calls getRequest
 * to get a ResetPasswordProtocolRequest. When a response arrives, it calls processSuccessResponse
 * with that same request and the executor that holds the delegate. The parameters come from the
 * two-argument constructor or from setmExecutorParams, and they must be set before getRequest
 * runs, because the request copies them when it is built.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUpdateResultLogicManagerDelegate;

/**
 * <p>Title: ResetPasswordProtocolExecutor</p>
 * <p>Description: 重置密码协议执行器</p>
 */
public class ResetPasswordProtocolExecutor extends BaseAppProtocolExecutor
{

	private String userName = null;

	private String password = null;

	public ResetPasswordProtocolExecutor()
	{
	}

	public ResetPasswordProtocolExecutor(String userName, String password)
	{
		this.userName = userName;
		this.password = password;
	}

	@Override
	public String getListKey()
	{
		// This protocol uses no list key, so null is returned.
		return null;
	}

	@Override
	public BaseProtocolRequest getRequest()
	{
		return new ResetPasswordProtocolRequest(userName, password);
	}

	@Override
	public boolean processSuccessResponse(final BaseProtocolRequest p_request,
			final ProtocolLogicManagerExecutor p_executor)
			throws DaoManagerException
	{
		// handled only when a delegate received the result
		boolean mFlag = false;
		// Any other request type is ignored and false is returned.
		if (p_request instanceof ResetPasswordProtocolRequest)
		{

			final UpdateResultProtocolResponse mResponse = (UpdateResultProtocolResponse) p_request
					.getmProtocolResponse();

			IUpdateResultLogicManagerDelegate mDelegate = (IUpdateResultLogicManagerDelegate) p_executor
					.getmLogicManagerDelegate();

			// The comparison ignores case, so "SUCCESS" also counts as success; any other result,
			// null included, takes the failure branch.
			if ("success".equalsIgnoreCase(mResponse.getmResult()))
			{
				if (null != mDelegate)
				{
					mDelegate.onRequestSuccess();
					mFlag = true;
				}
			}
			else
			{
				if (null != mDelegate)
				{
					// The failure error always carries code 1, with the server's reason text as
					// its message.
					BaseError mError = new BaseError();
					mError.setmErrorCode(1);
					mError.setmErrorMsg(mResponse.getmReason());
					mDelegate.onRequestFail(mError);
					mFlag = true;
				}
			}

		}
		return mFlag;
	}

	public void setmExecutorParams(String userName, String password)
	{
		this.userName = userName;
		this.password = password;
	}
}
