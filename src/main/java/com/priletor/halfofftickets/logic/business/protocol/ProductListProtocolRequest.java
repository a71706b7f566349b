/*
 * Builds the "ProductList" request from the executor's filters.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;

public class ProductListProtocolRequest
        extends BaseAppProtocolRequest<ProductListProtocolResponse> {
    
    private static final String PROTOCOL_KEY = "ProductList";
    
    @Override
    public String getProtocolKey() {
        
        return PROTOCOL_KEY;
    }
    
    public ProductListProtocolRequest() {
        
        super();
    }
    
    /**
     * uid, publish_type, cursor and limit are always added, even when null; is_hot, keyword,
     * province and city are added only when non-empty, so a filter that was never set is not sent.
     * For example, a hot query with no keyword sends is_hot 1 and limit 8 but no keyword.
     */
    public ProductListProtocolRequest(String uid, String publish_type, String is_hot, String keyword, String province, String city, String cursor, int pageSize) {
        
        super();
        
        addParam("uid", uid);
        addParam("publish_type", publish_type);
        if (!StringUtil.isEmptyOrNull(is_hot)) {
            
            addParam("is_hot", is_hot);
        }
        if (!StringUtil.isEmptyOrNull(keyword)) {
            
            addParam("keyword", keyword);
        }
        if (!StringUtil.isEmptyOrNull(province)) {
            
            addParam("province", province);
        }
        if (!StringUtil.isEmptyOrNull(city)) {
            
            addParam("city", city);
        }
        
        addParam("cursor", cursor);
        addParam("limit", pageSize);
    }
}
