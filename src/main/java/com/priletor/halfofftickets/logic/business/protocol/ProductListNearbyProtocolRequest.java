/*
 * Builds the "ProductListNearby" request; its replies are parsed as ProductListProtocolResponse.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;

public class ProductListNearbyProtocolRequest
        extends BaseAppProtocolRequest<ProductListProtocolResponse> {
    
    private static final String PROTOCOL_KEY = "ProductListNearby";
    
    @Override
    public String getProtocolKey() {
        
        return PROTOCOL_KEY;
    }
    
    public ProductListNearbyProtocolRequest() {
        
        super();
    }
    
    /**
     * uid, cursor and limit are always added; every other field is added only when non-empty, so
     * the executor selects a region query or a coordinate query by which fields it leaves null.
     * For example, after setmExecutorParamsByRegion the request carries uid, publish_type if set,
     * province, city, cursor and limit.
     */
    public ProductListNearbyProtocolRequest(String uid, String publish_type, String province, String city, String latitude, String longitude, String address, String cursor, int pageSize) {
        
        super();
        
        addParam("uid", uid);
        if (!StringUtil.isEmptyOrNull(publish_type)) {
            
            addParam("publish_type", publish_type);
        }
        if (!StringUtil.isEmptyOrNull(province)) {
            
            addParam("province", province);
        }
        if (!StringUtil.isEmptyOrNull(city)) {
            
            addParam("city", city);
        }
        if (!StringUtil.isEmptyOrNull(latitude)) {
            
            addParam("latitude", latitude);
        }
        if (!StringUtil.isEmptyOrNull(longitude)) {
            
            addParam("longitude", longitude);
        }
        if (!StringUtil.isEmptyOrNull(address)) {
            
            addParam("address", address);
        }
        
        addParam("cursor", cursor);
        // limit carries the page size as an int, such as 4 on the home page.
        addParam("limit", pageSize);
    }
}
