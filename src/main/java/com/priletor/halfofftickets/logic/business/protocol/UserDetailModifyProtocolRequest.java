/*
 * Builds the "UserDetailModify" request, whose reply is parsed as UpdateResultProtocolResponse.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolRequest;
import com.priletor.halfofftickets.logic.system.protocol.UpdateResultProtocolResponse;

/**
 * 用户详情修改请求信息序列化类
 */
public class UserDetailModifyProtocolRequest
        extends BaseAppProtocolRequest<UpdateResultProtocolResponse> {
    
    private static final String PROTOCOL_KEY = "UserDetailModify";
    
    @Override
    public String getProtocolKey() {
        
        return PROTOCOL_KEY;
    }
    
    /**
     * uid is always added; each other value is added only when non-empty, under the keys name,
     * email, weixin, zhifubao, address, old_password and new_password. An empty string is
     * therefore the same as not sending the field, so no value can be cleared to empty through
     * this request. A nickname change, for example, sends only uid and name.
     */
    public UserDetailModifyProtocolRequest(String id, String name, String email, String weixin, String zhifubao, String address, String oldpassword, String newpassword) {
        
        super();
        
        addParam("uid", id);
        if (! StringUtil.isEmptyOrNull(name)) {
            
            addParam("name", name);
        }
        if (! StringUtil.isEmptyOrNull(email)) {
            
            addParam("email", email);
        }
        if (! StringUtil.isEmptyOrNull(weixin)) {
            
            addParam("weixin", weixin);
        }
        if (! StringUtil.isEmptyOrNull(zhifubao)) {
            
            addParam("zhifubao", zhifubao);
        }
        if (! StringUtil.isEmptyOrNull(address)) {
            
            addParam("address", address);
        }
        if (! StringUtil.isEmptyOrNull(oldpassword)) {
            
            addParam("old_password", oldpassword);
        }
        if (! StringUtil.isEmptyOrNull(newpassword)) {
            
            addParam("new_password", newpassword);
        }
    }
}
