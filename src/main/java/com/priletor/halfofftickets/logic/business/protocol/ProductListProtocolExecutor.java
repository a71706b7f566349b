/*
 * Requests a page of products filtered by publish type, and optionally by hot flag, keyword and
 * region, then forwards the list to an IProductListLogicManagerDelegate. Filters live in fields
 * that the setters change, and they stay set across later requests. getRequest copies them into a
 * ProductListProtocolRequest, and processSuccessResponse reads the ProductListProtocolResponse
 * attached to it. Paging starts at cursor "0" and continues with the cursor from each reply.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IProductListLogicManagerDelegate;
import com.priletor.halfofftickets.util.ConstUtil;
import com.priletor.halfofftickets.util.ListKeyUtil;

import java.util.List;

/**
 * 产品发布列表ProtocolExecutor(基于分类)
 */
public class ProductListProtocolExecutor
        extends BaseAppProtocolExecutor {
    
    private static final String TAG = "ProductListProtocolExecutor";
    
    // UserId
    protected String            mUserId       = null;
    // publish_type
    protected String            mPublishType  = null;
    // 是否热门
    protected String            mIsHot        = null;
    // 关键字
    protected String            mKeyword      = null;
    
    // 省
    protected String            mProvince     = null;
    // 市
    protected String            mCity         = null;
    
    // cursor
    protected String            mCursor       = "0";                           // 下次获取位置
    // pageSize
    protected int               mPageSize     = ConstUtil.getmPageSize();
    
    public ProductListProtocolExecutor() {
        
        super();
    }
    
    public ProductListProtocolExecutor(String uid, String publish_type) {
        
        super();
        this.mUserId = uid;
        this.mPublishType = publish_type;
    }
    
    @Override
    public String getListKey() {
        
        // The key depends on publish type alone, so keyword, region and hot settings all share it.
        return ListKeyUtil.productListKey(mPublishType);
    }
    
    @Override
    public BaseProtocolRequest getRequest() {
        
        ProductListProtocolRequest request = new ProductListProtocolRequest(mUserId, mPublishType, mIsHot, mKeyword, mProvince, mCity, mCursor, mPageSize);
        
        return request;
    }
    
    @Override
    public boolean processSuccessResponse(BaseProtocolRequest request, ProtocolLogicManagerExecutor logicManagerExecutor)
            throws DaoManagerException {
        
        boolean isProcessed = false;
        
        // A request of another type returns false without any callback.
        if (!(request instanceof ProductListProtocolRequest)) {
            
            return isProcessed;
        }
        
        IProductListLogicManagerDelegate delegate = (IProductListLogicManagerDelegate) logicManagerExecutor.getmLogicManagerDelegate();
        ProductListProtocolResponse response = (ProductListProtocolResponse) request.getmProtocolResponse();
        List<ProductInfo> list = response.getmList();
        
        if (delegate != null) {
            
            isProcessed = true;
            
            String cursor = response.getmCursor();
            int size = list == null ? 0 : list.size();
            int total = 0;
            // A count of 0 is taken as absent and replaced by the list size: count 0 with 5 items
            // gives total 5, count 20 with 5 items gives 20, and a null list gives 0.
            if (response.getmTotalCount() == 0) {
                if(list != null) {
                    total = list.size();
                }
            } else {
                total = response.getmTotalCount();
            }
            
            delegate.onRequestListFinish(list, cursor, size, total);
        }
        
        return isProcessed;
    }
    
    /**
     * Executor参数(基于区域)
     */
    public void setmExecutorParamsByRegion(String province, String city) {
        
        // Leaves keyword and hot flag untouched, so region filters combine with earlier settings.
        this.mProvince = province;
        this.mCity = city;
    }
    
    /**
     * Executor参数(基于关键字)
     */
    public void setmExecutorParamsBySearch(String keyword) {
        
        // The keyword stays in every later request from this executor.
        this.mKeyword = keyword;
    }
    
    /**
     * Executor参数
     */
    public void setmExecutorParamsByCursor(String cursor) {
        
        // Pass the previous reply's cursor to get the next page.
        this.mCursor = cursor;
    }
    
    /**
     * Executor参数
     */
    public void setmExecutorParamsIsHot() {
        
        // Sets page size 8; whichever of this and setmExecutorParamsHomePageSize runs last decides
        // the limit.
        mIsHot = "1";
        
        mPageSize = 8;
    }
    
    /**
     * 首页分类需求设置
     */
    public void setmExecutorParamsHomePageSize() {
        
        // Page size 4 for later requests, overriding the ConstUtil default or the hot setting's 8.
        mPageSize = 4;
    }
}
