/*
 * Sends a change to the current user's profile or password and, when the server accepts it, writes
 * the change into the locally stored SystemUser. Either setmExecutorParams or
 * setmExecutorPasswordParams must run before getRequest; each first clears every field, so one
 * request carries one kind of change. processSuccessResponse checks the
 * UpdateResultProtocolResponse result. On success it updates the local record, saves it as the
 * logged-in user and notifies the IUserDetailLogicManagerDelegate; otherwise it reports failure
 * with the server's reason.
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
import com.priletor.halfofftickets.logic.system.protocol.UpdateResultProtocolResponse;
import com.priletor.halfofftickets.ui.activity.business.common.user.PersonalDataEditActivity;

/**
 * 用户详情修改ProtocolExecutor
 */
public class UserDetailModifyProtocolExecutor
        extends BaseAppProtocolExecutor {
    
    /**
     * User id, sent as uid and also used as the primary key for the local lookup.
     */
    private String mId          = null;
    private String mNickName    = null;
    private String mLogo        = null;
    private String mRegion      = null;
    private String mPhone       = null;
    private String mEmail       = null;
    private String mWeiXin      = null;
    private String mZhiFuBao    = null;
    private String mOldPassword   = null;
    private String mNewPassword   = null;
    private String mAddress       = null;
    
    public UserDetailModifyProtocolExecutor() {
        
        super();
    }
    
    public UserDetailModifyProtocolExecutor(String id) {
        
        super();
        mId = id;
    }
    
    @Override
    public String getListKey() {
        
        return null;
    }
    
    @Override
    public BaseProtocolRequest getRequest() {
        
        // Only id, nickname, email, WeiXin, ZhiFuBao, address and both passwords go into the
        // request; the argument order must match the request constructor.
        UserDetailModifyProtocolRequest request = new UserDetailModifyProtocolRequest(mId, mNickName, mEmail, mWeiXin, mZhiFuBao, mAddress, mOldPassword, mNewPassword);
        
        return request;
    }
    
    @Override
    public boolean processSuccessResponse(BaseProtocolRequest request, ProtocolLogicManagerExecutor logicManagerExecutor)
            throws DaoManagerException {
        
        if (!(request instanceof UserDetailModifyProtocolRequest)) {
            
            return false;
        }
        
        IUserDetailLogicManagerDelegate delegate = (IUserDetailLogicManagerDelegate) logicManagerExecutor.getmLogicManagerDelegate();
        UpdateResultProtocolResponse response = (UpdateResultProtocolResponse) request.getmProtocolResponse();
        
        // The check ignores case, so "SUCCESS" also passes; a null or any other result takes the
        // failure branch.
        if ("success".equalsIgnoreCase(response.getmResult())) {
            
            try {
                
                // 修改成功更新数据库
                SystemUser localUser = AppDaoManagerPortal.systemUserDaoManager().findByPK(mId);
                
                // Only non-empty values are copied, so a password change copies nothing, yet the
                // record is still saved and stored as the current user.
                if (!StringUtil.isEmptyOrNull(mNickName)) {
                    
                    localUser.setmName(mNickName);
                }
                if (!StringUtil.isEmptyOrNull(mEmail)) {
                    
                    localUser.setmEmail(mEmail);
                }
                if (!StringUtil.isEmptyOrNull(mPhone)) {
                    
                    localUser.setmPhone(mPhone);
                }
                if (!StringUtil.isEmptyOrNull(mAddress)) {
                    
                    localUser.setmAddress(mAddress);
                }
                if (!StringUtil.isEmptyOrNull(mZhiFuBao)) {
                    
                    localUser.setmZhiFuBao(mZhiFuBao);
                }
                
                // The database write comes before saving the logged-in user, so both receive the
                // updated localUser.
                AppDaoManagerPortal.systemUserDaoManager().createOrUpdateModule(localUser, true, true);
                AppLogicManagerPortal.systemLogicManager().saveCurrentLoginedSystemUser(localUser);
                
                if (delegate != null) {
                    
                    delegate.onRequestSuccess(localUser);
                }
            }
            catch (Exception e) {
                
                e.printStackTrace();
                
                // 抛出的异常信息
                BaseError error = new BaseError();
                error.setmErrorCode(1);
                error.setmErrorMsg(e.getMessage());
                
                if (delegate != null) {
                    
                    delegate.onRequestFail(error);
                }
            }
        }
        else {
            
            // 返回错误信息
            if (delegate != null) {
                BaseError error = new BaseError();
                error.setmErrorCode(1);
                // The server's reason is passed on as the error message.
                error.setmErrorMsg(response.getmReason());
                delegate.onRequestFail(error);
            }
        }
        
        // True only when a delegate existed to be told the outcome.
        return delegate != null;
    }
    
    /**
     * Executor参数
     */
    public void setmExecutorParams(String content, int dataType) {
        
        // Clearing everything first keeps a value from an earlier call out of this request.
        mNickName = null;
        mLogo = null;
        mRegion = null;
        mPhone = null;
        mEmail = null;
        mWeiXin = null;
        mZhiFuBao = null;
        mOldPassword = null;
        mNewPassword = null;
        mAddress = null;
        
        // dataType is an ordinal of PersonalDataType, so a value outside its range throws
        // ArrayIndexOutOfBoundsException. Only nickname and email are handled; any other type
        // leaves every field null, and the request then carries only uid.
        PersonalDataEditActivity.PersonalDataType personDataType = PersonalDataEditActivity.PersonalDataType.values()[dataType];
        switch (personDataType) {
            case PERSONALDATA_NICKNAME:
                mNickName = content;
                break;
            case PERSONALDATA_EMAIL:
                mEmail = content;
                break;
            default:
                break;
        }
    }
    
    /**
     * Executor参数
     */
    public void setmExecutorPasswordParams(String oldPassword, String newPassword) {
        
        mNickName = null;
        mLogo = null;
        mRegion = null;
        mPhone = null;
        mEmail = null;
        mWeiXin = null;
        mZhiFuBao = null;
        mOldPassword = null;
        mNewPassword = null;
        mAddress = null;
        
        // Set after the reset so that only the two passwords, plus uid, are sent.
        mOldPassword = oldPassword;
        mNewPassword = newPassword;
    }
}
