/*
 * Requests a page of nearby products and forwards the result to an
 * IProductListLogicManagerDelegate. Query state lives in fields that the setters change between
 * calls. getRequest copies these fields into a ProductListNearbyProtocolRequest, whose reply is a
 * ProductListProtocolResponse. The region setter and the coordinate setter each clear the other's
 * fields, so the last one called decides the kind of query. Paging starts at cursor "0" and
 * continues by passing the returned cursor to setmExecutorParamsByCursor.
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
 * 附近发布列表ProtocolExecutor(基于区域)
 */
public class ProductListNearbyProtocolExecutor
        extends BaseAppProtocolExecutor {
    
    private static final String TAG = "ProductListNearbyProtocolExecutor";
    
    // uid
    protected String        mUid            = null;
    // publish_type
    protected String        mPublishType    = null;
    
    // 省
    private String          mProvince       = null;
    // 市
    private String          mCity           = null;
    
    // latitude
    private String          mLatitude       = null;
    // longitude
    private String          mLongitude      = null;
    // address
    protected String        mAddress        = null;
    
    // cursor
    protected String        mCursor         = "0"; // 下次获取位置
    // pageSize
    protected int           mPageSize       = ConstUtil.getmPageSize();
    
    public ProductListNearbyProtocolExecutor() {
        
        super();
    }
    
    /**
     * Only this constructor sets publish type "1"; the no-argument one leaves uid and publish type
     * null, so publish_type is then left out of the request.
     */
    public ProductListNearbyProtocolExecutor(String uid) {
        
        super();
        this.mUid = uid;
        
        mPublishType = "1";
    }
    
    @Override
    public String getListKey() {
        
        // The key depends on uid alone, so region or coordinate changes do not change it.
        return ListKeyUtil.productListNearbyKey(mUid);
    }
    
    @Override
    public BaseProtocolRequest getRequest() {
        
        ProductListNearbyProtocolRequest request = new ProductListNearbyProtocolRequest(mUid, mPublishType, mProvince, mCity, mLatitude, mLongitude, mAddress, mCursor, mPageSize);
        
        return request;
    }
    
    @Override
    public boolean processSuccessResponse(BaseProtocolRequest request, ProtocolLogicManagerExecutor logicManagerExecutor)
            throws DaoManagerException {
        
        boolean isProcessed = false;
        
        if (!(request instanceof ProductListNearbyProtocolRequest)) {
            
            return isProcessed;
        }
        
        IProductListLogicManagerDelegate delegate = (IProductListLogicManagerDelegate) logicManagerExecutor.getmLogicManagerDelegate();
        ProductListProtocolResponse response = (ProductListProtocolResponse) request.getmProtocolResponse();
        List<ProductInfo> list = response.getmList();
        
        if (delegate != null) {
            
            isProcessed = true;
            
            // Size is 0 when the list is null; the total count is passed on as parsed, 0 included.
            delegate.onRequestListFinish(list, response.getmCursor(), list == null ? 0 : list.size(), response.getmTotalCount());
        }
        
        return isProcessed;
    }
    
    /**
     * Executor参数
     */
    public void setmExecutorParamsByCursor(String cursor) {
        
        // Pass the cursor from the previous reply to fetch the next page.
        this.mCursor = cursor;
    }
    
    /**
     * Executor参数(基于区域)
     */
    public void setmExecutorParamsByRegion(String province, String city) {
        
        mProvince = province;
        mCity = city;
        
        // Clearing the coordinate fields makes the request region-only, since the request skips
        // empty values.
        mLatitude = null;
        mLongitude = null;
        mAddress = null;
    }
    
    /**
     * Executor参数(基于坐标)
     */
    public void setmExecutorParamsByLocation(String province, String city, String latitude, String longitude, String address) {
        
        // Region fields are cleared so that only latitude and longitude reach the request.
        mProvince = null;
        mCity = null;
        
        mLatitude = latitude;
        mLongitude = longitude;
        mAddress = null;
    }
    
    /**
     * 首页坐标显示需求设置
     */
    public void setmExecutorParamsHomePageSize() {
        
        // Overrides the page size from ConstUtil for every later request from this executor.
        mPageSize = 4;
    }
}
