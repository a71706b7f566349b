/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.base.protocol;

import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;

public abstract class BaseBusinessProtocolLogicManagerExecutor extends ProtocolLogicManagerExecutor {
}
