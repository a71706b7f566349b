/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.base.logicmanager.delegate;

import com.bamboo.commonlogic.error.BaseError;

public interface IBaseBusinessLogicManagerDelegate {

    /**
     * A request failed before its executor could handle it; error is never null.
     */
    void onLogicManagerCommonError(BaseError error);
}
