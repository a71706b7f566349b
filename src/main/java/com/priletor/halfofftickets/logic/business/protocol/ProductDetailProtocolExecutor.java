/*
 * Fetches one product's details and hands the outcome to an IProductDetailLogicManagerDelegate.
 * The uid and publish id come from the constructors or setmExecutorParams, and they are read only
 * when getRequest builds a ProductDetailProtocolRequest, so the setters must run before that call.
 * processSuccessResponse takes the ProductDetailProtocolResponse attached to that request and
 * checks the parsed ProductInfo. It then calls onRequestSuccess, or calls onRequestFail when the
 * info is missing or the success callback throws.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IProductDetailLogicManagerDelegate;

/**
 * 发布详情ProtocolExecutor
 */
public class ProductDetailProtocolExecutor
        extends BaseAppProtocolExecutor {
    
    private String mUid = null;
    private String mPublishId = null;
    
    public ProductDetailProtocolExecutor() {
        
        super();
    }
    
    public ProductDetailProtocolExecutor(String uid) {
        
        super();
        mUid = uid;
    }
    
    public ProductDetailProtocolExecutor(String uid, String publish_id) {
        
        super();
        mUid = uid;
        mPublishId = publish_id;
    }
    
    @Override
    public String getListKey() {
        
        // A single detail has no list key, so null is returned.
        return null;
    }
    
    @Override
    public BaseProtocolRequest getRequest() {
        
        ProductDetailProtocolRequest request = new ProductDetailProtocolRequest(mUid, mPublishId);
        
        return request;
    }
    
    @Override
    public boolean processSuccessResponse(BaseProtocolRequest request, ProtocolLogicManagerExecutor logicManagerExecutor)
            throws DaoManagerException {
        
        // Guards the casts below; a request of any other type yields false and triggers no
        // callback.
        if (!(request instanceof ProductDetailProtocolRequest)) {
            
            return false;
        }
        
        IProductDetailLogicManagerDelegate delegate = (IProductDetailLogicManagerDelegate) logicManagerExecutor.getmLogicManagerDelegate();
        ProductDetailProtocolResponse response = (ProductDetailProtocolResponse) request.getmProtocolResponse();
        ProductInfo info = response.getmInfo();
        
        // A missing object or an empty id counts as failure and is reported with error code 1 and
        // a fixed message instead of reaching onRequestSuccess.
        if (info == null || StringUtil.isEmptyOrNull(info.getmId())) {
            
            // 返回错误信息
            if (delegate != null) {
                BaseError error = new BaseError();
                error.setmErrorCode(1);
                error.setmErrorMsg("返回错误信息");
                delegate.onRequestFail(error);
            }
            
            // True only when a delegate received the failure.
            return delegate != null;
        }
        
        // An exception thrown inside the delegate's success handler is caught here and turned into
        // onRequestFail with code 1 and the exception message.
        try {
            
            if (delegate != null) {
                delegate.onRequestSuccess(info);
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
        
        return delegate != null;
    }
    
    /**
     * Changes only the publish id; the uid given at construction is kept.
     */
    public void setmExecutorParams(String publish_id) {
        
        mPublishId = publish_id;
    }
    
    public void setmExecutorParams(String uid, String publish_id) {
        
        mUid = uid;
        mPublishId = publish_id;
    }
}
