/*
 * Parses a product-list reply into a total count, a next-page cursor and a list of ProductInfo
 * built from each element of the "lists" array. Empty data is not an error here: the error is
 * cleared and all three values keep their defaults.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.utils.JsonUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolJsonResponse;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布列表响应信息序列化类
 */
public class ProductListProtocolResponse
        extends BaseAppProtocolJsonResponse {
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    
    protected String            mCursor        = null;
    /**
     * Stays 0 when data is empty; ProductListProtocolExecutor then substitutes the list size.
     */
    protected int               mTotalCount    = 0;
    protected List<ProductInfo> mList          = null;
    
    @Override
    protected void parseDataBusiness() {
        
        if (!mIsEmpty) {
            
            // 发布详情总数
            mTotalCount = JsonUtil.getInt(mDataObject, "count");
            // 游标
            mCursor = JsonUtil.getString(mDataObject, "cursor");
            
            JSONArray tmpDataArray = JsonUtil.getJsonArray(mDataObject, "lists");
            
            // A fresh list is made per parse, so a non-empty reply always yields a non-null list,
            // possibly with no entries.
            mList = new ArrayList<ProductInfo>();
            int length = tmpDataArray.length();
            for (int index = 0; index < length; index++) {
                
                JSONObject tmpDataObject = JsonUtil.getJsonObject(tmpDataArray, index);
                ProductInfo info = new ProductInfo(tmpDataObject);
                mList.add(info);
            }
        }
        else {
            
            // Error code 0 and a null error let the executors report an empty page, which they see
            // as a null list of size 0.
            mErrorCode = 0;
            mError = null;
        }
    }
    
    /**
     * getter method
     */
    public int getmTotalCount() {
        
        return mTotalCount;
    }
    
    /**
     * getter method
     */
    public String getmCursor() {
        
        return mCursor;
    }
    
    /**
     * getter method
     */
    public List<ProductInfo> getmList() {
        
        return mList;
    }
}
