/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.base.protocol;

import com.bamboo.commonlogic.protocol.BaseProtocolResponse;

import org.json.JSONObject;

public abstract class BaseBusinessProtocolJsonResponse extends BaseProtocolResponse {

    private static final long serialVersionUID = 1L;

    protected transient JSONObject mResponseJson = null;
}
