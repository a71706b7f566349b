/*
 * Empty app-level delegate interface; its whole contract comes from the inherited delegate
 * interface.
 */
package com.priletor.halfofftickets.logic.base.logicmanager.delegate;

import com.bamboo.businesslogic.base.logicmanager.delegate.IBaseBusinessLogicManagerDelegate;

public interface IBaseAppLogicManagerDelegate extends IBaseBusinessLogicManagerDelegate{

}
