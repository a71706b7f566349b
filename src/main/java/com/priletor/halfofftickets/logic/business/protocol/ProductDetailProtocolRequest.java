/*
 * Request for the "ProductDetail" protocol key, carrying uid and publish_id; both are added with
 * no emptiness check, so null values from the executor are passed on as given.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;

public class ProductDetailProtocolRequest
        extends BaseAppProtocolRequest<ProductDetailProtocolResponse> {
    
    private static final String PROTOCOL_KEY = "ProductDetail";
    
    @Override
    public String getProtocolKey() {
        
        return PROTOCOL_KEY;
    }
    
    public ProductDetailProtocolRequest(String uid, String publish_id) {
        
        super();
        
        addParam("uid", uid);
        addParam("publish_id", publish_id);
    }
}
