/*
 * Executes the login call. The phone number and password in the fields go out as a
 * LoginProtocolRequest, and the reply supplies a result, a reason and a user record. A "success"
 * result with a user that has a non-empty id is saved to the local store, cached as the current
 * login, and then reported through onLoginSuccess. A success without such a user, or an exception
 * while saving, leads to onLoginFail(null). A non-success result leads to onLoginFail with code 1
 * and the server's reason.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.portal.AppDaoManagerPortal;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.logic.system.logicmanager.delegate.ILoginLogicManagerDelegate;
import com.priletor.halfofftickets.logic.system.model.SystemUser;

public class LoginProtocolExecutor extends BaseAppProtocolExecutor {
	
	private String userName = null;
	private String password = null;
	
	public LoginProtocolExecutor() {
		
	}
	
	public LoginProtocolExecutor(String userName,String password) {
		this.userName = userName;
		this.password = password;
	}

	@Override
	public String getListKey() {
		return null;
	}

	@Override
	public BaseProtocolRequest getRequest() {
		LoginProtocolRequest request = new LoginProtocolRequest(userName, password);
		return request;
	}

	@Override
	public boolean processSuccessResponse(BaseProtocolRequest request,ProtocolLogicManagerExecutor executor) throws DaoManagerException {
		boolean ret = false;
		if (request instanceof LoginProtocolRequest) {
			ILoginLogicManagerDelegate delegate = (ILoginLogicManagerDelegate)executor.getmLogicManagerDelegate();
			LoginProtocolResponse response = (LoginProtocolResponse) request.getmProtocolResponse();
			// Read before the result check; it is null when the reply body was empty.
			SystemUser user = response.getmSystemUser();
			if ("success".equalsIgnoreCase(response.getmResult())) {
				// A user with an empty id is rejected just like a missing user, so a record
				// without an id is never stored.
				if (user != null && !StringUtil.isEmptyOrNull(user.getmId())) {
			        try {
						//保存当前登录用户信息到数据库与缓存
						AppDaoManagerPortal.systemUserDaoManager().createOrUpdateModule(user, true, true);
						AppLogicManagerPortal.systemLogicManager().saveCurrentLoginedSystemUser(user);
						
						if (delegate != null) {
							delegate.onLoginSuccess();
							ret = true;
						}
						
					} catch (Exception e) {
						if (delegate != null) {
							delegate.onLoginFail(null);
						}
						e.printStackTrace();
						// Unlike the other branches, ret is true here even with no delegate, so
						// the exception counts as handled.
						ret = true;
					}
				} else {
					if (delegate != null) {
						delegate.onLoginFail(null);
						ret = true;
					}
				}
			} else {
				if (delegate != null) {
					BaseError error = new BaseError();
					error.setmErrorCode(1);
					error.setmErrorMsg(response.getmReason());
					
					delegate.onLoginFail(error);
					ret = true;
				}
			}
		}

		return ret;
	}

	public void setmExecutorParams(String userName,String password) {
		this.userName = userName;
		this.password = password;
	}

}
