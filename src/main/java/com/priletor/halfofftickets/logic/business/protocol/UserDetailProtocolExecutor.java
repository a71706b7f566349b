/*
 * Builds the user-detail request and handles its successful reply. getRequest wraps mId and
 * mCheckId in a new UserDetailProtocolRequest, so the ids must be set before it is called.
 * processSuccessResponse then reads the SystemUser from the response, writes it through the
 * system-user DAO manager, and stores it as the current logged-in user. Finally it reports success
 * to the delegate held by the ProtocolLogicManagerExecutor. A null user, an empty user id or any
 * exception is reported instead through onRequestFail, with error code 1.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUserDetailLogicManagerDelegate;
import com.priletor.halfofftickets.logic.portal.AppDaoManagerPortal;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.logic.system.model.SystemUser;

/**
 * 获取个人详情的协议执行器
 */
public class UserDetailProtocolExecutor extends BaseAppProtocolExecutor {
    public UserDetailProtocolExecutor() {
    }

    /**
     * 需要与定义的请求/响应JsonKey一致
     */
    @Override
    public String getListKey() {
        return null;
    }

    /**
     * Sent to the server as the "uid" parameter; mCheckId is passed along too, but
     * UserDetailProtocolRequest does not add it as a parameter.
     */
    private String mId = null;
    private String mCheckId = null;

    public UserDetailProtocolExecutor(String id) {
        mId = id;
    }


    @Override
    public BaseProtocolRequest getRequest() {
        UserDetailProtocolRequest request = new UserDetailProtocolRequest(mId,
                mCheckId);
        return request;
    }

    @Override
    public boolean processSuccessResponse(BaseProtocolRequest request,
                                          ProtocolLogicManagerExecutor executor) throws DaoManagerException {
        // Stays false when the request is of another type or the delegate is null, so the caller
        // sees the reply as unhandled.
        boolean isProcessed = false;

        if (request instanceof UserDetailProtocolRequest) {
            IUserDetailLogicManagerDelegate logicManagerDelegate = (IUserDetailLogicManagerDelegate) executor
                    .getmLogicManagerDelegate();
            UserDetailProtocolResponse response = ((UserDetailProtocolResponse) request
                    .getmProtocolResponse());

            SystemUser data = response.getmSystemUser();

            // A reply without a user, or with a user whose id is empty, takes the failure branch
            // below rather than being saved.
            if (data != null
                    && !StringUtil.isEmptyOrNull(data.getmId())) {
                try {
                    // The order is: persist, then keep in memory, then notify. If either save
                    // throws, onRequestSuccess is skipped. Because onRequestSuccess sits inside
                    // the same try, an exception thrown by it is also turned into an onRequestFail
                    // call.
                    AppDaoManagerPortal.systemUserDaoManager()
                            .createOrUpdateModule(data, true, true);
                    AppLogicManagerPortal.systemLogicManager()
                            .saveCurrentLoginedSystemUser(data);
                    if (logicManagerDelegate != null) {
                        logicManagerDelegate.onRequestSuccess(data);
                        isProcessed = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception message becomes the error text, with a fixed code of 1.
                    BaseError error = new BaseError();
                    error.setmErrorCode(1);
                    error.setmErrorMsg(e.getMessage());
                    if (logicManagerDelegate != null) {
                        logicManagerDelegate.onRequestFail(error);
                        isProcessed = true;
                    }
                }
            } else {
                if (logicManagerDelegate != null) {
                    BaseError error = new BaseError();
                    error.setmErrorCode(1);
                    error.setmErrorMsg("返回错误登录用户信息");
                    logicManagerDelegate.onRequestFail(error);
                    isProcessed = true;
                }
            }
        }

        return isProcessed;
    }

    /**
     * Changes only the id; any mCheckId set earlier is kept.
     */
    public void setmExecutorParams(String id) {
        this.mId = id;
    }

    public void setmExecutorParams(String id, String check_uid) {
        this.mId = id;
        this.mCheckId = check_uid;
    }

}
