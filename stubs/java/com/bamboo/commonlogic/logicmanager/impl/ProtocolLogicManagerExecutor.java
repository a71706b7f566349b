/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.commonlogic.logicmanager.impl;

import com.bamboo.businesslogic.base.logicmanager.delegate.IBaseBusinessLogicManagerDelegate;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;

/**
 * Builds a request, and handles its parsed answer on the main thread.
 */
public abstract class ProtocolLogicManagerExecutor {

    private IBaseBusinessLogicManagerDelegate mLogicManagerDelegate = null;

    public abstract String getListKey();

    @SuppressWarnings("rawtypes")
    public abstract BaseProtocolRequest getRequest();

    /**
     * @return whether a delegate was notified
     */
    @SuppressWarnings("rawtypes")
    public abstract boolean processSuccessResponse(BaseProtocolRequest request,
            ProtocolLogicManagerExecutor executor) throws DaoManagerException;

    public IBaseBusinessLogicManagerDelegate getmLogicManagerDelegate() {
        return mLogicManagerDelegate;
    }

    public void setmLogicManagerDelegate(IBaseBusinessLogicManagerDelegate logicManagerDelegate) {
        mLogicManagerDelegate = logicManagerDelegate;
    }
}
