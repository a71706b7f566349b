/*
 * Executes the account-modify call. The caller sets the user id and the new account values,
 * getRequest builds a request from those fields, and processSuccessResponse interprets the reply.
 * On a "success" result it reloads the user by id from the local store, writes the user back,
 * caches it as the current login and passes it to the account-detail delegate. Any other result,
 * or an exception during those steps, is reported as a failure with code 1. Fields are read only
 * when getRequest runs, so the parameters must be set before that call.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.portal.AppDaoManagerPortal;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.logic.system.logicmanager.delegate.IAccountDetailLogicManagerDelegate;
import com.priletor.halfofftickets.logic.system.model.SystemUser;

public class AccountModifyProtocolExecutor extends BaseAppProtocolExecutor {

    private String mId = null;
    private String mName = null;
    private String mZhifubao = null;
    private String mOldPassword = null;
    private String mNewPassword = null;
    private String mAddress = null;

    public AccountModifyProtocolExecutor() {
    }

    public AccountModifyProtocolExecutor(String id) {
        this.mId = id;
    }

    @Override
    public String getListKey() {
        return null;
    }

    @Override
    public BaseProtocolRequest getRequest() {
        // A new request is built on every call from the current field values, so a later setter
        // call affects only later requests.
        AccountModifyProtocolRequest request = new AccountModifyProtocolRequest(mId, mZhifubao, mAddress, mOldPassword, mNewPassword);
        return request;
    }

    @Override
    public boolean processSuccessResponse(BaseProtocolRequest request, ProtocolLogicManagerExecutor executor)
            throws DaoManagerException {
        // handled only when a delegate was notified
        boolean ret = false;
        if (request instanceof AccountModifyProtocolRequest) {
            // The cast assumes the registered delegate is an IAccountDetailLogicManagerDelegate;
            // any other type throws ClassCastException here.
            IAccountDetailLogicManagerDelegate delegate = (IAccountDetailLogicManagerDelegate) executor.getmLogicManagerDelegate();
            AccountModifyProtocolResponse response = (AccountModifyProtocolResponse) request.getmProtocolResponse();

            // The match ignores case, so "SUCCESS" also passes. A null result, which an empty
            // reply body leaves behind, compares false and goes to the failure branch.
            if ("success".equalsIgnoreCase(response.getmResult())) {
                try {
                    SystemUser currentUser = AppDaoManagerPortal.systemUserDaoManager()
                            .findByPK(mId);
                    AppDaoManagerPortal.systemUserDaoManager().createOrUpdateModule(currentUser, true, true);
                    // Order matters: the user is written to the store before it is cached as the
                    // current login, and the delegate hears of success only after both steps.
                    AppLogicManagerPortal.systemLogicManager()
                            .saveCurrentLoginedSystemUser(currentUser);

                    if (delegate != null) {
                        delegate.onRequestSuccess(currentUser);
                        ret = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from the lookup, the write or the cache update becomes error
                    // code 1, with the exception's message as the error text.
                    BaseError error = new BaseError();
                    error.setmErrorCode(1);
                    error.setmErrorMsg(e.getMessage());
                    if (delegate != null) {
                        delegate.onRequestFail(error);
                        ret = true;
                    }
                }
            } else {
                if (delegate != null) {
                    // A non-success reply reports a fixed message rather than a server reason,
                    // because this response type parses no reason field.
                    BaseError error = new BaseError();
                    error.setmErrorCode(1);
                    error.setmErrorMsg("返回错误登录用户信息");
                    delegate.onRequestFail(error);
                    ret = true;
                }
            }
        }

        return ret;
    }

    /**
     * The four-argument form keeps the id that is already set, for executors constructed with an
     * id.
     */
    public void setmExecutorParams(String zhifubao, String address, String old_password, String new_password) {
        this.mZhifubao = zhifubao;
        this.mAddress = address;
        this.mOldPassword = old_password;
        this.mNewPassword = new_password;
    }

    public void setmExecutorParams(String id, String zhifubao, String address, String old_password, String new_password) {
        this.mId = id;
        this.mZhifubao = zhifubao;
        this.mAddress = address;
        this.mOldPassword = old_password;
        this.mNewPassword = new_password;
    }

}
