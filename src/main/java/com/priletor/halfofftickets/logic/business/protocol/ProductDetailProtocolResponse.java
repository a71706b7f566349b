/*
 * Parses a product-detail reply: non-empty data yields a ProductInfo built from the "details"
 * object, while empty data is recorded as error code 1 with an empty message.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.utils.JsonUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolJsonResponse;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;

import org.json.JSONObject;

public class ProductDetailProtocolResponse
        extends BaseAppProtocolJsonResponse {
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    
    private ProductInfo mInfo = null;
    
    @Override
    protected void parseDataBusiness() {
        
        if (!mIsEmpty) {
            
            JSONObject tmpDataObject = JsonUtil.getJsonObject(mDataObject, "details");
            mInfo = new ProductInfo(tmpDataObject);
        }
        else {
            
            // With empty data mInfo stays null, which the executor also treats as failure.
            mErrorCode = 1;
            mMsg = "";
            mError = new BaseError();
            mError.setmErrorCode(mErrorCode);
            mError.setmErrorMsg(mMsg);
        }
    }
    
    /**
     * getter method
     */
    public ProductInfo getmInfo() {
        
        // Null until a non-empty reply has been parsed.
        return mInfo;
    }
}
