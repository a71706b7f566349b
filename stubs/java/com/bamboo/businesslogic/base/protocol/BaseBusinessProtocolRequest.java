/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.base.protocol;

import com.bamboo.commonlogic.protocol.BaseProtocolRequest;

public abstract class BaseBusinessProtocolRequest<T extends BaseBusinessProtocolJsonResponse>
        extends BaseProtocolRequest<T> {
}
